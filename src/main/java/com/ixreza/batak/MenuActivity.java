/*
 * Shows the main menu. Four buttons launch GameActivity with a GameTypes extra, one opens
 * PreferenceActivity, and three social controls sign in, sign out or show scoreboards through
 * SocialEngine. Connection status arrives on the EventBus as SocialEngineStatusEvent and decides
 * which social controls are visible. The activity registers on the bus in onCreate and unregisters
 * in onDestroy, and it connects the engine in onStart and disconnects it in onStop.
 */
package com.ixreza.batak;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.SoundEffectConstants;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.SignInButton;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.engine.SocialEngine;
import com.ixreza.batak.engine.event.SocialEngineStatusEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuActivity extends AppCompatActivity
{
    @BindView(R.id.menu_root)
    public CoordinatorLayout mRoot;

    @BindView(R.id.social_sign_in_button)
    public SignInButton mSocialSignInButton;

    @BindView(R.id.social_sign_out_button)
    public FloatingActionButton mSocialSignOutButton;

    @BindView(R.id.social_show_scoreboards)
    public FloatingActionButton mSocialShowScoreboardsButton;

    @Inject
    public EventBus mEventBus;

    @Inject
    public SocialEngine mSocialEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Binding and injection must come before the calls below, which use mEventBus,
        // mSocialEngine and the bound buttons.
        ButterKnife.bind(this);
        ((Application) getApplication()).getComponent().inject(this);

        // Registering first lets onEvent receive any status event posted from initialize onward.
        mEventBus.register(this);
        mSocialEngine.enableConnectingPopup(true).initialize();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Connecting in onStart and disconnecting in onStop ties the connection to the time the
        // activity is visible.
        mSocialEngine.connect();
    }

    @Override
    protected void onStop()
    {
        mSocialEngine.disconnect();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // Balances the register in onCreate; while still registered, the bus would keep a
        // reference to this activity.
        mEventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // results for the social engine's own requests
        if (requestCode == mSocialEngine.REQUEST_CODE)
        {
            // The superclass is still called for every result, including results handled by the
            // engine.
            mSocialEngine.handleActivityResult(resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.spades_button)
    public void SpadesButtonClicked(View view)
    {
        // Each game button plays a click, then starts GameActivity with its type under the
        // GameType key that GameActivity reads.
        view.playSoundEffect(SoundEffectConstants.CLICK);

        final Intent startGameActivity = new Intent(this, GameActivity.class);
        startGameActivity.putExtra("GameType", GameTypes.Spades);
        startActivity(startGameActivity);
    }

    @OnClick(R.id.bidding_button)
    public void BiddingButtonClicked(View view)
    {
        view.playSoundEffect(SoundEffectConstants.CLICK);

        final Intent startGameActivity = new Intent(this, GameActivity.class);
        startGameActivity.putExtra("GameType", GameTypes.Bidding);
        startActivity(startGameActivity);
    }

    @OnClick(R.id.blind_button)
    public void BlindButtonClicked(View view)
    {
        view.playSoundEffect(SoundEffectConstants.CLICK);

        final Intent startGameActivity = new Intent(this, GameActivity.class);
        startGameActivity.putExtra("GameType", GameTypes.BlindBidding);
        startActivity(startGameActivity);
    }

    @OnClick(R.id.paired_button)
    public void PairedButtonClicked(View view)
    {
        view.playSoundEffect(SoundEffectConstants.CLICK);

        final Intent startGameActivity = new Intent(this, GameActivity.class);
        startGameActivity.putExtra("GameType", GameTypes.PairedBidding);
        startActivity(startGameActivity);
    }

    @OnClick(R.id.MainActivitySettingsButton)
    public void MainActivitySettingsButtonClicked(FloatingActionButton button)
    {
        button.playSoundEffect(SoundEffectConstants.CLICK);

        // Settings open PreferenceActivity with no extras.
        final Intent intent = new Intent(this, PreferenceActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.social_sign_in_button)
    public void SocialSignIn()
    {
        // Sign-in, sign-out and scoreboard clicks go straight to the engine, and the visible
        // controls then change through status events.
        mSocialEngine.signIn();
    }

    @OnClick(R.id.social_sign_out_button)
    public void SocialSignOut()
    {
        mSocialEngine.signOut();
    }

    @OnClick(R.id.social_show_scoreboards)
    public void SocialShowScoreboards()
    {
        mSocialEngine.showScoreboards(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the handler can change view
     * visibility directly.
     */
    @SuppressWarnings("Unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SocialEngineStatusEvent event)
    {
        switch (event.getStatus())
        {
            // While connecting, and also after a disconnect, all three social controls are hidden.
            case CONNECTING:
                mSocialSignInButton.setVisibility(View.GONE);
                mSocialSignOutButton.setVisibility(View.GONE);
                mSocialShowScoreboardsButton.setVisibility(View.GONE);
                break;
            // When sign-in is required, only the sign-in button is shown.
            case SIGN_IN_REQUIRED:
                mSocialSignInButton.setVisibility(View.VISIBLE);
                mSocialSignOutButton.setVisibility(View.GONE);
                mSocialShowScoreboardsButton.setVisibility(View.GONE);
                break;
            // When connected, sign-out and scoreboards are shown and sign-in is hidden.
            case CONNECTED:
                mSocialSignInButton.setVisibility(View.GONE);
                mSocialSignOutButton.setVisibility(View.VISIBLE);
                mSocialShowScoreboardsButton.setVisibility(View.VISIBLE);
                break;
            case DISCONNECTED:
                mSocialSignInButton.setVisibility(View.GONE);
                mSocialSignOutButton.setVisibility(View.GONE);
                mSocialShowScoreboardsButton.setVisibility(View.GONE);
                break;
            case FAILED: {
                // The engine handles the failure with this activity, and the visibility of the
                // controls is left as it was.
                if (!mSocialEngine.handleFailedStatusEvent(this, event)) {
                }
                break;
            }
            default:
                // Any status not listed here throws, so every new status value needs its own case.
                throw new IllegalArgumentException();
        }
    }
}
