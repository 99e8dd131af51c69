/*
 * Runs a score increment for a game type on the IntentService worker thread.
 * startActionIncrementScore packs the action and extras into an intent. onHandleIntent stores that
 * intent, calls connect and waits on a one-count latch. On CONNECTED the event handler carries out
 * the stored action. The resulting action status event leads to disconnect, and DISCONNECTED,
 * FAILED or SIGN_IN_REQUIRED release the latch.
 */
package com.ixreza.batak.engine.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixreza.batak.Application;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.engine.SocialEngine;
import com.ixreza.batak.engine.event.SocialEngineActionStatusEvent;
import com.ixreza.batak.engine.event.SocialEngineStatusEvent;

import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialEngineService extends IntentService {

    private static final String ACTION_INCREMENT_SCORE = ".engine.service.action.INCREMENT_SCORE";
    private static final String EXTRA_GAME_TYPE = ".engine.service.extra.GAME_TYPE";
    private static final String EXTRA_SCORE = ".engine.service.extra.SCORE";

    public static void startActionIncrementScore(Context context, GameTypes gameType, long score) {
        final Intent intent = new Intent(context, SocialEngineService.class);
        intent.setAction(ACTION_INCREMENT_SCORE);
        intent.putExtra(EXTRA_GAME_TYPE, gameType);
        intent.putExtra(EXTRA_SCORE, score);
        context.startService(intent);
    }

    @Inject
    public EventBus mEventBus;

    @Inject
    public SocialEngine mSocialEngine;

    private Intent mIntent;

    private CountDownLatch mBarrier;

    @Override
    public void onCreate() {
        super.onCreate();
        ((Application) getApplication()).getComponent().inject(this);
        mEventBus.register(this);

        mSocialEngine.enableConnectingPopup(false).initialize();
    }

    @Override
    public void onDestroy() {
        mEventBus.unregister(this);
        super.onDestroy();
    }

    public SocialEngineService() {
        super("SocialEngineService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // Kept in a field because the CONNECTED handler reads its action and extras later, on
            // the thread that posts the event.
            mIntent = intent;

            // A fresh latch for each intent; IntentService handles intents one at a time, so only
            // one latch is waited on at once.
            mBarrier = new CountDownLatch(1);

            mSocialEngine.connect();

            // block the worker thread until the engine disconnects or fails
            try {
                mBarrier.await();
            } catch (InterruptedException e) {
                Log.d("SC.Service", "InterruptedException", e);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SocialEngineStatusEvent event) {
        // Events from any other SocialEngine instance are ignored by reference comparison.
        if (event.getEngine() != mSocialEngine)
            return;

        switch (event.getStatus()) {
            case CONNECTING:
                break;
            case CONNECTED:
                // Only ACTION_INCREMENT_SCORE is understood; any other action throws
                // IllegalArgumentException on the posting thread.
                switch (mIntent.getAction()) {
                    case ACTION_INCREMENT_SCORE:
                        GameTypes gameType = (GameTypes) mIntent.getSerializableExtra(EXTRA_GAME_TYPE);
                        // A missing score extra becomes 0.
                        long score = mIntent.getLongExtra(EXTRA_SCORE, 0L);

                        mSocialEngine.incrementScore(gameType, score);
                        break;
                    default:
                        throw new IllegalArgumentException(mIntent.getAction());
                }

                break;

            case SIGN_IN_REQUIRED:
                // no sign-in is requested from the service; just release the waiting thread
            case DISCONNECTED:
            case FAILED:
                // Releasing the latch lets onHandleIntent return, so the next queued intent can
                // run.
                mBarrier.countDown();
                break;

            default:
                throw new IllegalArgumentException(String.valueOf(event.getStatus()));
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SocialEngineActionStatusEvent event) {
        if (event.getEngine() != mSocialEngine)
            return;

        // Any action result, completed or failed, leads to disconnect; the latch is freed only
        // once a DISCONNECTED or FAILED status follows.
        mSocialEngine.disconnect();
    }
}
