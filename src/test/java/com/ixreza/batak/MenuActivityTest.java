/*
 * Checks the menu screen under Robolectric: each test gets a fresh MenuActivity already through
 * setup, clicks its buttons and follows the effects into settings, a started game, sign-in state
 * and the leaderboard. click settles the main looper after each press so posted work finishes
 * before the assertions. startGame builds GameActivity from whatever intent the menu click
 * started, so options chosen in settings are read by a real game. The social tests judge sign-in
 * only by which of the three social buttons are visible.
 */
package com.ixreza.batak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.ixreza.batak.base.IGameEvents;
import com.ixreza.batak.engine.AudioEngine;
import com.ixreza.batak.engine.service.SocialEngineService;
import com.ixreza.batak.entity.Constant;
import com.ixreza.batak.entity.Game;
import com.ixreza.batak.entity.GameOptions;
import com.ixreza.batak.view.CardView;
import com.ixreza.batak.view.GameView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    private final ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
    private final MenuActivity menu = controller.get();

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Sign-in shows alone when signed out, and sign-out and leaderboards show together when signed
     * in; all three are GONE when neither holds.
     */
    private void assertShown(boolean signIn, boolean signedIn) {
        assertEquals(signIn ? View.VISIBLE : View.GONE, menu.mSocialSignInButton.getVisibility());
        assertEquals(signedIn ? View.VISIBLE : View.GONE, menu.mSocialSignOutButton.getVisibility());
        assertEquals(signedIn ? View.VISIBLE : View.GONE, menu.mSocialShowScoreboardsButton.getVisibility());
    }

    private GameView startGame(int button) {
        click(menu.findViewById(button));
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        return activity.GameActivityGameView;
    }

    @Test
    public void launcherStartsApplicationAndMenu() {
        // The app's own Application subclass has its audio engine by the time the menu exists.
        assertNotNull(((Application) menu.getApplication()).mAudioEngine);
        for (int id : new int[]{R.id.spades_button, R.id.bidding_button, R.id.blind_button,
                R.id.paired_button, R.id.MainActivitySettingsButton}) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
        assertShown(true, false);
    }

    @Test
    public void settingsScreenChangesReachTheNextGame() throws Exception {
        click(menu.findViewById(R.id.MainActivitySettingsButton));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivity.class, intent).setup().get();

        // Every key must be on the settings screen and already stored with its default; the check
        // boxes default to on, apart from playPartnerHand.
        Map<String, Object> defaults = new HashMap<>();
        for (String key : new String[]{"soundEffect", "vibrationAlert", "spadesMustBeat", "spadesMustTrump",
                "spadesRequireTrumpBroken", "biddingMustBeat", "biddingMustTrump", "biddingRequireTrumpBroken",
                "blindMustBeat", "blindMustTrump", "blindRequireTrumpBroken", "partnerMustBeat",
                "partnerMustTrump", "partnerRequireTrumpBroken"}) {
            defaults.put(key, true);
        }
        defaults.put("playPartnerHand", false);
        // Flat key and value pairs, read two at a time by the loop below.
        String[] texts = {"playerName", "Player", "aiName_1", "Computer 1", "aiName_2", "Computer 2", "aiName_3", "Computer 3",
                "winningScore", "11", "spadesBidOverLimit", "3", "playDirection", "Right",
                "animationSpeed", "Normal", "cardSet", "Set_2"};
        for (int i = 0; i < texts.length; i += 2) defaults.put(texts[i], texts[i + 1]);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(settings);
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            assertNotNull(entry.getKey(), settings.findPreference(entry.getKey()));
            assertEquals(entry.getKey(), entry.getValue(), preferences.getAll().get(entry.getKey()));
        }

        ((EditTextPreference) settings.findPreference("playerName")).setText("Ada");
        ((EditTextPreference) settings.findPreference("aiName_3")).setText("Bob");
        ((EditTextPreference) settings.findPreference("winningScore")).setText("5");
        ((EditTextPreference) settings.findPreference("spadesBidOverLimit")).setText("2");
        ((ListPreference) settings.findPreference("playDirection")).setValue("Left");
        ((ListPreference) settings.findPreference("animationSpeed")).setValue("Fast");
        ((ListPreference) settings.findPreference("cardSet")).setValue("Set_4");
        // Setting a preference object writes through to the stored values, so these edits and the
        // unticked boxes are what the next game reads.
        for (String key : new String[]{"spadesMustBeat", "spadesMustTrump", "spadesRequireTrumpBroken",
                "soundEffect", "vibrationAlert"}) {
            ((CheckBoxPreference) settings.findPreference(key)).setChecked(false);
        }
        ((CheckBoxPreference) settings.findPreference("playPartnerHand")).setChecked(true);

        // The spades game picks up the changed values: score 5, bid limit 2, left direction, fast
        // animation, all three spades rules off, and the new names.
        GameView view = startGame(R.id.spades_button);
        GameOptions options = view.Game().GameOptions;
        assertEquals(5, options.WinningScore);
        assertEquals(2, options.BidOverLimit);
        assertEquals(Constant.PlayDirections.Left, options.PlayDirection);
        assertEquals(Constant.GameAnimationSpeeds.Fast, options.GameAnimationSpeed);
        assertFalse(options.MustBeat || options.MustTrump || options.RequireTrumpBroken);
        assertEquals("Ada", view.Game().Hands.get(0).Player().Name);
        assertEquals("Bob", view.Game().Hands.get(3).Player().Name);
        assertEquals(view.Game().Hands.get(1), view.GameViewWestComputerPlayerView.Hand());

        // 600 ms lets the deal fill the player's hand view.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        CardView card = (CardView) view.GameViewHandView.getChildAt(0);
        // The resource name is built from the card set, the symbol's initial and the rank, where
        // Number 2 to 14 indexes the array at Number - 2. Example: the queen of hearts, Number 12,
        // gives index 10 and the name set_4_h_q.
        String name = String.format("set_4_%s_%s", card.Card().Symbol().name().substring(0, 1).toLowerCase(),
                new String[]{"2", "3", "4", "5", "6", "7", "8", "9", "10", "j", "q", "k", "a"}[card.Card().Number() - 2]);
        assertEquals(view.getResources().getIdentifier(name, "drawable", view.getContext().getPackageName()),
                shadowOf(((BitmapDrawable) card.getDrawable()).getBitmap()).getCreatedFromResId());
        // mSoundPool is private, so it is read by reflection; with sound off, the shuffle sound
        // was never played.
        Field soundPool = AudioEngine.class.getDeclaredField("mSoundPool");
        soundPool.setAccessible(true);
        assertFalse(shadowOf((android.media.SoundPool) soundPool.get(view.mAudioEngine)).wasResourcePlayed(R.raw.shuffle));
        // With vibration off, a 500 ms request leaves the vibrator idle.
        view.mVibratorEngine.vibrate(500);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).isVibrating());

        // A paired game reads playPartnerHand, which was ticked above.
        assertTrue(startGame(R.id.paired_button).Game().GameOptions.PlayPartnerHand);
    }

    @Test
    public void signInSignOutLeaderboardsAndSignInResults() {
        click(menu.mSocialSignInButton);
        assertShown(false, true);

        click(menu.mSocialShowScoreboardsButton);
        // The leaderboard button starts an activity for result that shows every leaderboard.
        assertEquals(Leaderboards.ACTION_SHOW_ALL, shadowOf(menu).getNextStartedActivityForResult().intent.getAction());

        click(menu.mSocialSignOutButton);
        assertShown(true, false);

        click(menu.mSocialSignInButton);
        // Signing in and then stopping the menu hides all three buttons until the result for
        // request code 9000 arrives: OK shows signed in, and cancel signs out.
        controller.stop();
        assertShown(false, false);
        menu.onActivityResult(9000, Activity.RESULT_OK, null);
        assertShown(false, true);
        menu.onActivityResult(9000, Activity.RESULT_CANCELED, null);
        assertShown(true, false);
    }

    @Test
    public void humanWinAddsTheWinningScoreToTheLeaderboard() {
        click(menu.mSocialSignInButton);
        GameView view = startGame(R.id.bidding_button);
        // A separate client reads the leaderboard score before the win, for comparison after the
        // service runs.
        GoogleApiClient client = new GoogleApiClient.Builder(menu).build();
        client.connect();
        long before = score(client);

        Game game = view.Game();
        final int[] increments = new int[1];
        // A proxy listener counts OnScoreIncremented calls and returns null for every other event,
        // so the count shows one increment per win.
        game.GameEvents.add((IGameEvents) Proxy.newProxyInstance(IGameEvents.class.getClassLoader(), new Class<?>[]{IGameEvents.class},
                (proxy, method, args) -> method.getName().equals("OnScoreIncremented") ? increments[0]++ : null));
        // Seat 0 is made the winner and the game is ended directly, without play.
        game.GameState.HandWon = game.Hands.get(0);
        game.GameEnd();
        assertEquals(1, increments[0]);
        // Exactly one service intent is started, and handling it raises the leaderboard by the
        // winning score.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        IntentServiceController<SocialEngineService> service = Robolectric.buildIntentService(SocialEngineService.class, intent).create().handleIntent();

        assertEquals(before + game.GameOptions.WinningScore, score(client));
        // Destroying the service unregisters it from the EventBus.
        service.destroy();
        assertFalse(service.get().mEventBus.isRegistered(service.get()));
    }

    private static long score(GoogleApiClient client) {
        // The score is read right after setResultCallback returns, so it is only current if the
        // callback runs within that call; otherwise 0 comes back.
        final long[] score = new long[1];
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(client, "YOUR_LEADERBOARD_ID_BIDDING", 0, 0)
                .setResultCallback(result -> {
                    LeaderboardScore entry = result.getScore();
                    score[0] = entry == null ? 0 : entry.getRawScore();
                });
        return score[0];
    }
}
