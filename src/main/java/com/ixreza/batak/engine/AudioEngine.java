/*
 * Plays short sound effects from raw resources through one SoundPool, keyed by resource id. load
 * registers resources and records the SoundPool sound id for each one. play looks that id up and
 * plays it only while the soundEffect preference is on, and the preference counts as on when it is
 * unset.
 */
package com.ixreza.batak.engine;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.annotation.RawRes;
import android.util.SparseIntArray;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AudioEngine {
    private Application mApplication;
    private SoundPool mSoundPool;
    /**
     * Maps a raw resource id to the sound id that SoundPool.load returned. A resource id never
     * passed to load reads back as 0.
     */
    private SparseIntArray mSounds = new SparseIntArray();
    private SharedPreferences mSharedPreferences;

    @Inject
    public AudioEngine(Application application, SharedPreferences sharedPreferences) {
        mApplication = application;
        mSharedPreferences = sharedPreferences;
        // At most two sounds play at once, on the music stream.
        mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
    }

    public void load(@RawRes int... resIds) {
        for (int resId : resIds) {
            mSounds.put(resId, mSoundPool.load(mApplication, resId, 1));
        }
    }

    public void play(@RawRes int resId) {
        if (mSharedPreferences.getBoolean(
                "soundEffect",
                true)) {
            mSoundPool.play(mSounds.get(resId), 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }
}
