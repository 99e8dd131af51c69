/*
 * Vibrates the device for a given number of milliseconds unless vibration is switched off in
 * shared preferences. It fetches the system vibrator once, at construction, and reads the setting
 * again on every call.
 */
package com.ixreza.batak.engine;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VibratorEngine {
    private Vibrator mVibrator;
    private SharedPreferences mSharedPreferences;

    @Inject
    public VibratorEngine(Application application, SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
        mVibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate(int milliseconds) {
        // A missing vibrationAlert key counts as enabled.
        if (mSharedPreferences.getBoolean("vibrationAlert", true)) {
            mVibrator.vibrate(milliseconds);
        }
    }

}
