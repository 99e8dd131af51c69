package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for a banner ad, not an ad service: a plain solid banner placeholder.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF9E9E9E);
    }

    /**
     * Only redraws; the SDK's loadAd fetches an ad.
     */
    public void loadAd(AdRequest request) {
        invalidate();
    }
}
