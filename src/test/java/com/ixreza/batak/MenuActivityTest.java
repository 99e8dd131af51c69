package com.ixreza.batak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void launcherStartsApplicationAndMenu() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

        assertNotNull(((Application) menu.getApplication()).mAudioEngine);
        for (int id : new int[]{R.id.spades_button, R.id.bidding_button, R.id.blind_button,
                R.id.paired_button, R.id.MainActivitySettingsButton}) {
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, menu.mSocialSignInButton.getVisibility());
        assertEquals(View.GONE, menu.mSocialSignOutButton.getVisibility());
        assertEquals(View.GONE, menu.mSocialShowScoreboardsButton.getVisibility());
    }
}
