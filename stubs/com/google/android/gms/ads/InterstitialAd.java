package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for a full-screen ad, not an ad service: a load is ready at once, and a shown ad opens
 * and is closed at once, as if the player dismissed it.
 */
public class InterstitialAd {
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Calls back at once and needs a listener set; the SDK loads in the background.
     */
    public void loadAd(AdRequest request) {
        mLoaded = true;
        mAdListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        mAdListener.onAdOpened();
        mAdListener.onAdClosed();
    }
}
