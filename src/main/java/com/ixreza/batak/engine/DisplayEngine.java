/*
 * Reads the screen metrics once at construction and derives a card size from the width, so that
 * four cards side by side fill about 95% of the screen width. The getters return these cached
 * values. Nothing refreshes them later, so a later change in display size is not reflected.
 */
package com.ixreza.batak.engine;

import android.app.Application;
import android.util.DisplayMetrics;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DisplayEngine {
    private int mWidthPixels;
    private int mHeightPixels;
    private float mDensity;
    private int mCardWidthPixels;
    private int mCardHeightPixels;
    private Application mApplication;

    @Inject
    public DisplayEngine(Application application) {
        mApplication = application;

        DisplayMetrics metrics = mApplication.getResources().getDisplayMetrics();
        mWidthPixels = metrics.widthPixels;
        mHeightPixels = metrics.heightPixels;
        mDensity = metrics.density;

        // Example: a width of 1080 pixels gives floor(257.14) = 257 pixels per card. The 7:5
        // height then uses integer division, 257 * 7 / 5 = 359.
        mCardWidthPixels = (int) Math.floor(mWidthPixels / 4.2);
        mCardHeightPixels = mCardWidthPixels * 7 / 5;
    }

    public int getWidthPixels() {
        return mWidthPixels;
    }

    public int getHeightPixels() {
        return mHeightPixels;
    }

    public float getDensity() {
        return mDensity;
    }

    public int getCardWidthPixels() {
        return mCardWidthPixels;
    }

    public int getCardHeightPixels() {
        return mCardHeightPixels;
    }
}
