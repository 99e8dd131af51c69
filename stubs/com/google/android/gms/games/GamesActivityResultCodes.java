package com.google.android.gms.games;

import android.app.Activity;

/**
 * Stand-in for the games result codes, not a sign-in service.
 */
public final class GamesActivityResultCodes {
    public static final int RESULT_RECONNECT_REQUIRED = Activity.RESULT_FIRST_USER + 1;
}
