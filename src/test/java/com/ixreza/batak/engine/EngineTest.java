/*
 * Tests PreferenceEngine and SocialEngine directly on the Robolectric application's default
 * preferences. The test object subscribes itself to a private EventBus and records each social
 * event's status name in events, so the order of calls can be checked against the list. Both
 * engines share one PreferenceEngine, so turning social on or off shows up there.
 */
package com.ixreza.batak.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.ixreza.batak.MenuActivity;
import com.ixreza.batak.constant.GameTypes;
import com.ixreza.batak.engine.event.SocialEngineActionStatusEvent;
import com.ixreza.batak.engine.event.SocialEngineEvent;
import com.ixreza.batak.engine.event.SocialEngineStatusEvent;
import com.ixreza.batak.entity.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);
    private final PreferenceEngine preferenceEngine = new PreferenceEngine(application, preferences);
    private final List<String> events = new ArrayList<>();

    /**
     * Any SocialEngineEvent that is not a status event is cast to an action status event and
     * recorded by its status.
     */
    @Subscribe
    public void onEvent(SocialEngineEvent event) {
        events.add(event instanceof SocialEngineStatusEvent
                ? ((SocialEngineStatusEvent) event).getStatus().name()
                : ((SocialEngineActionStatusEvent) event).getStatus().name());
    }

    @Test
    public void unreadableSettingsFallBackToTheDefaults() {
        // Each unreadable value falls back: "ten" gives 11, "Up" gives Right, "Warp" gives Normal,
        // an empty limit gives 3 and Set_3 gives Set_2; a stored name is kept and an unset name
        // gets its default.
        preferences.edit().putString("winningScore", "ten").putString("playDirection", "Up")
                .putString("animationSpeed", "Warp").putString("spadesBidOverLimit", "")
                .putString("cardSet", "Set_3").putString("aiName_2", "Zed").commit();
        assertEquals(11, preferenceEngine.getWinningScore());
        assertEquals(Constant.PlayDirections.Right, preferenceEngine.getPlayDirection());
        assertEquals(Constant.GameAnimationSpeeds.Normal, preferenceEngine.getAnimationSpeed());
        assertEquals(3, preferenceEngine.getSpadesBidOverLimit());
        assertEquals("Set_2", preferenceEngine.getCardSet());
        assertEquals("Zed", preferenceEngine.getAiName(2));
        assertEquals("Computer 3", preferenceEngine.getAiName(3));
    }

    @Test
    public void socialEngineReportsFailuresAndSignInResults() {
        EventBus bus = new EventBus();
        bus.register(this);
        SocialEngine engine = new SocialEngine(application, preferenceEngine, bus);
        // The popup setter is chained straight into initialize, before any connect.
        engine.enableConnectingPopup(false).initialize();

        // connect and an increment without a real connection leave only FAILED.
        engine.connect();
        engine.incrementScore(GameTypes.Spades, 5);
        assertEquals(List.of("FAILED"), events);

        // signIn, a RESULT_RECONNECT_REQUIRED result and disconnect leave CONNECTING, CONNECTED
        // and DISCONNECTED; the same result again adds two events, the second of them CONNECTED.
        engine.signIn();
        engine.handleActivityResult(GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        engine.disconnect();
        assertEquals(List.of("FAILED", "CONNECTING", "CONNECTED", "DISCONNECTED"), events);
        engine.handleActivityResult(GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        assertEquals("CONNECTED", events.get(5));

        // An unknown result code turns social off and posts nothing, leaving six events.
        engine.handleActivityResult(42, null);
        assertFalse(preferenceEngine.getSocialEnabled());
        assertEquals(6, events.size());

        preferenceEngine.setSocialEnabled(true);
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).get();
        // handleFailedStatusEvent returns false for an empty ConnectionResult, yet still turns
        // social off without posting.
        assertFalse(engine.handleFailedStatusEvent(activity, new SocialEngineStatusEvent(engine,
                SocialEngineStatusEvent.Status.FAILED, new ConnectionResult())));
        assertFalse(preferenceEngine.getSocialEnabled());
        assertEquals(6, events.size());
    }
}
