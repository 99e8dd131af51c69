package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Stand-in for a failed connection, not a sign-in service: the local player has no sign-in screen
 * to resolve a failure with.
 */
public class ConnectionResult {
    /**
     * Always false; the library's answer depends on the error.
     */
    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution");
    }
}
