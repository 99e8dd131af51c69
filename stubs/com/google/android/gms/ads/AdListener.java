package com.google.android.gms.ads;

/**
 * Stand-in for the ad callbacks, not an ad service: every callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
