/*
 * Manages Google Play Games sign-in and leaderboards through one GoogleApiClient, and reports
 * progress by posting SocialEngineStatusEvent and SocialEngineActionStatusEvent on the EventBus.
 * The constructor only prepares builders. Options may be set with enableConnectingPopup, and then
 * initialize builds the client that every other method uses. The socialEnabled preference gates
 * connecting: signIn sets it and connects, while signOut, a cancelled resolution or an
 * unresolvable failure clears it. Connection outcomes arrive in the inner callback delegate, and a
 * FAILED event carries the ConnectionResult that handleFailedStatusEvent turns into a resolution
 * flow, whose result code goes to handleActivityResult.
 */
package com.ixreza.batak.engine;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.engine.event.SocialEngineActionStatusEvent;
import com.ixreza.batak.engine.event.SocialEngineStatusEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SocialEngine {
    /**
     * Request code passed to startResolutionForResult. The activity should check for it in its
     * result callback before forwarding the result code to handleActivityResult.
     */
    public final int REQUEST_CODE = 9000;
    private Application mApplication;
    private EventBus mEventBus;
    private PreferenceEngine mPreferenceEngine;
    private GoogleApiClient mGoogleApiClient;
    private GoogleApiClient.Builder mGoogleApiClientBuilder;
    private GoogleApiClientCallbackDelegate mGoogleApiClientCallbackDelegate = new GoogleApiClientCallbackDelegate();
    private Games.GamesOptions.Builder mGamesOptionsBuilder;

    @Inject
    public SocialEngine(Application application, PreferenceEngine preferenceEngine, EventBus eventBus) {
        mApplication = application;
        mPreferenceEngine = preferenceEngine;
        mEventBus = eventBus;

        mGamesOptionsBuilder = Games.GamesOptions.builder();

        mGoogleApiClientBuilder = new GoogleApiClient.Builder(mApplication);
    }

    /**
     * Takes effect only if called before initialize, because the options are built into the client
     * there. Returns this for chaining.
     */
    public SocialEngine enableConnectingPopup(boolean enable) {
        mGamesOptionsBuilder.setShowConnectingPopup(enable);
        return this;
    }

    public void initialize() {
        mGoogleApiClient = mGoogleApiClientBuilder.addConnectionCallbacks(mGoogleApiClientCallbackDelegate)
                .addOnConnectionFailedListener(mGoogleApiClientCallbackDelegate)
                .addApi(Games.API, mGamesOptionsBuilder.build())
                .addScope(Games.SCOPE_GAMES)
                .build();
    }

    /**
     * Does nothing while the preference says the user is signed out, or while a connection is
     * already in progress or established, so repeated calls do not post duplicate CONNECTING
     * events.
     */
    public void connect() {
        if (mPreferenceEngine.getSocialEnabled()) {
            if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
                mEventBus.post(new SocialEngineStatusEvent(this, SocialEngineStatusEvent.Status.CONNECTING));
                mGoogleApiClient.connect();
            }
        }
    }

    /**
     * The event depends on the preference at disconnect time. After signOut has cleared it,
     * subscribers see SIGN_IN_REQUIRED; otherwise they see DISCONNECTED.
     */
    public void disconnect() {
        if (mGoogleApiClient.isConnecting() || mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
            if (!mPreferenceEngine.getSocialEnabled()) {
                mEventBus.post(new SocialEngineStatusEvent(this, SocialEngineStatusEvent.Status.SIGN_IN_REQUIRED));
            } else {
                mEventBus.post(new SocialEngineStatusEvent(this, SocialEngineStatusEvent.Status.DISCONNECTED));
            }
        }
    }

    public void signIn() {
        mPreferenceEngine.setSocialEnabled(true);
        connect();
    }

    /**
     * The preference is cleared before disconnect, so disconnect reports SIGN_IN_REQUIRED and
     * later connect calls stay blocked. Nothing happens when the client is not connected.
     */
    public void signOut() {
        if (mGoogleApiClient.isConnected()) {
            mPreferenceEngine.setSocialEnabled(false);
            Games.signOut(mGoogleApiClient);
            disconnect();
        }
    }

    /**
     * Returns true only when a resolution activity was started. In every other case the social
     * preference is turned off, so connect will not try again until signIn.
     */
    public boolean handleFailedStatusEvent(FragmentActivity activity, SocialEngineStatusEvent event) {
        ConnectionResult result = event.getConnectionResult();
        boolean eventHandled = false;
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, REQUEST_CODE);
                eventHandled = true;
            } catch (IntentSender.SendIntentException e) {
                mPreferenceEngine.setSocialEnabled(false);
            }
        } else {
            mPreferenceEngine.setSocialEnabled(false);
        }
        return eventHandled;
    }

    /**
     * OK and reconnect-required both call connect again, which proceeds only while the preference
     * is still on. Cancel turns social off and asks for sign-in. Any other code turns social off
     * and only logs the code.
     */
    public void handleActivityResult(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
            case GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED:
                connect();
                break;
            case Activity.RESULT_CANCELED:
                mPreferenceEngine.setSocialEnabled(false);
                mEventBus.post(new SocialEngineStatusEvent(this, SocialEngineStatusEvent.Status.SIGN_IN_REQUIRED));
                break;
            default:
                mPreferenceEngine.setSocialEnabled(false);
                Log.d("SE.Error", String.valueOf(resultCode));
                break;
        }
    }

    /**
     * Returns null for any game type not listed, and incrementScore treats null as a failure.
     */
    private String getScoreboardId(GameTypes gameType) {
        String scoreboardId = null;
        switch (gameType) {
            case Spades:
                scoreboardId = "YOUR_LEADERBOARD_ID_SPADES";
                break;
            case Bidding:
                scoreboardId = "YOUR_LEADERBOARD_ID_BIDDING";
                break;
            case BlindBidding:
                scoreboardId = "YOUR_LEADERBOARD_ID_BLIND_BIDDING";
                break;
            case PairedBidding:
                scoreboardId = "YOUR_LEADERBOARD_ID_PAIRED_BIDDING";
                break;
        }
        return scoreboardId;
    }

    /**
     * Silently does nothing when the client is not connected. The result arrives under request
     * code 100, not REQUEST_CODE.
     */
    public void showScoreboards(Activity activity) {
        if (mGoogleApiClient.isConnected()) {
            Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient);
            activity.startActivityForResult(intent, 100);
        }
    }

    /**
     * Adds to the player's all-time public score in two asynchronous steps: first load the current
     * score, then submit the sum. Each failure along the way posts a FAILED action event, and only
     * a successful submit posts COMPLETED.
     */
    public void incrementScore(GameTypes gameType, long score) {
        String scoreboardId = getScoreboardId(gameType);
        if (scoreboardId != null && mGoogleApiClient.isConnected()) {
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(
                    mGoogleApiClient,
                    scoreboardId,
                    LeaderboardVariant.TIME_SPAN_ALL_TIME,
                    LeaderboardVariant.COLLECTION_PUBLIC
            ).setResultCallback(new IncrementScoreDelegate(scoreboardId, score));
        } else {
            mEventBus.post(new SocialEngineActionStatusEvent(this, SocialEngineActionStatusEvent.Status.FAILED));
        }
    }

    /**
     * Holds the target leaderboard and the increment for the load callback, because the submit has
     * to wait until the current score is known.
     */
    private class IncrementScoreDelegate implements ResultCallback<Leaderboards.LoadPlayerScoreResult> {
        private long mScore;
        private String mScoreboardId;

        public IncrementScoreDelegate(String scoreboardId, long score) {
            mScoreboardId = scoreboardId;
            mScore = score;
        }

        @Override
        public void onResult(@NonNull Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
            // The connection is checked again because it may have dropped while the load was
            // pending.
            if (loadPlayerScoreResult.getStatus().isSuccess() && mGoogleApiClient.isConnected()) {
                LeaderboardScore leaderboardScore = loadPlayerScoreResult.getScore();
                // A player with no score yet counts from 0. Example: a stored score of 120 and an
                // increment of 15 submit 135.
                long rawScore = leaderboardScore != null ? leaderboardScore.getRawScore() : 0;
                Games.Leaderboards.submitScoreImmediate(
                        mGoogleApiClient,
                        mScoreboardId,
                        rawScore + mScore
                ).setResultCallback(new IncrementScoreResultDelegate());
            } else {
                mEventBus.post(new SocialEngineActionStatusEvent(SocialEngine.this, SocialEngineActionStatusEvent.Status.FAILED));
            }
        }
    }

    private class IncrementScoreResultDelegate implements ResultCallback<Leaderboards.SubmitScoreResult> {

        @Override
        public void onResult(@NonNull Leaderboards.SubmitScoreResult submitScoreResult) {
            if (!submitScoreResult.getStatus().isSuccess()) {
                mEventBus.post(new SocialEngineActionStatusEvent(SocialEngine.this, SocialEngineActionStatusEvent.Status.FAILED));
            } else {
                mEventBus.post(new SocialEngineActionStatusEvent(SocialEngine.this, SocialEngineActionStatusEvent.Status.COMPLETED));
            }
        }
    }

    private class GoogleApiClientCallbackDelegate implements
            GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener {

        @Override
        public void onConnected(@Nullable Bundle bundle) {
            Log.d("SE.Connected", String.valueOf(bundle));
            mEventBus.post(new SocialEngineStatusEvent(SocialEngine.this, SocialEngineStatusEvent.Status.CONNECTED));
        }

        @Override
        public void onConnectionSuspended(int cause) {
            // A suspension is reported as CONNECTING because GoogleApiClient tries to restore the
            // connection on its own.
            Log.d("SE.ConnectionSuspended", String.valueOf(cause));
            mEventBus.post(new SocialEngineStatusEvent(SocialEngine.this, SocialEngineStatusEvent.Status.CONNECTING));
        }

        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            Log.d("SE.ConnectionFailed", String.valueOf(connectionResult));
            // The ConnectionResult travels with the FAILED event so that handleFailedStatusEvent
            // can start its resolution.
            mEventBus.post(new SocialEngineStatusEvent(SocialEngine.this, SocialEngineStatusEvent.Status.FAILED, connectionResult));
        }
    }
}
