package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK, not an ad service: there is no ad network to start.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
