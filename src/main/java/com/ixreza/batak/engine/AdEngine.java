/*
 * Wraps Google Mobile Ads for the app. initialize sets up the SDK, initializeRequest builds one
 * shared AdRequest that both banner and interstitial loads reuse, and initializeInterstitial
 * creates the interstitial and attaches the listener. Loads are posted with a delay on a Handler,
 * so the request and the interstitial must exist before those delays end. showInterstitial sets an
 * activity flag that the listener clears when the ad closes, and the listener also posts a CLOSED
 * event on the EventBus, so callers can either poll isActiveInterstitial or subscribe to the
 * event.
 */
package com.ixreza.batak.engine;

import android.app.Application;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ixreza.batak.engine.event.AdInterstitialStatusEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AdEngine {
    /**
     * True from a successful showInterstitial until onAdClosed, and it is the only state
     * isActiveInterstitial reports.
     */
    private boolean mInterstitialAdIsActive;
    private Application mApplication;
    private EventBus mEventBus;
    private InterstitialAd mInterstitialAd;
    private PreferenceEngine mPreferenceEngine;

    private AdListener mAdCallbackDelegate = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            // The flag is cleared before posting so that subscribers to the CLOSED event already
            // see isActiveInterstitial return false.
            mInterstitialAdIsActive = false;
            mEventBus.post(new AdInterstitialStatusEvent(AdInterstitialStatusEvent.Status.CLOSED));
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }
    };

    private AdRequest mAdRequest;

    @Inject
    public AdEngine(Application application, PreferenceEngine preferenceEngine, EventBus eventBus) {
        mApplication = application;
        mPreferenceEngine = preferenceEngine;
        mEventBus = eventBus;
    }


    public void initialize(String appId) {
        MobileAds.initialize(mApplication, appId);
    }

    /**
     * The emulator and the listed test device get test ads. Every later load reuses this one
     * request, so call this before the delayed loads from loadBanner or loadInterstitial fire.
     */
    public void initializeRequest() {
        mAdRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
    }

    public void initializeInterstitial() {
        mInterstitialAd = new InterstitialAd(mApplication);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.setAdListener(mAdCallbackDelegate);
    }

    public void loadBanner(final AdView adView) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                adView.loadAd(mAdRequest);
            }
        };
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one. The load runs one second later.
        new Handler().postDelayed(runnable, 1000);
    }

    public void loadInterstitial() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.loadAd(mAdRequest);
            }
        };
        // The load runs five seconds later. initializeInterstitial must already have run, or the
        // runnable dereferences a null mInterstitialAd.
        new Handler().postDelayed(runnable, 5000);
    }

    /**
     * Returns false with no side effects when no ad has finished loading, so callers can carry on
     * at once. On true, the activity flag stays set until the ad closes.
     */
    public boolean showInterstitial() {
        boolean isShown;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAdIsActive = true;
            mInterstitialAd.show();
            isShown = true;
        } else {
            isShown = false;
        }
        return isShown;
    }

    public boolean isActiveInterstitial() {
        return mInterstitialAdIsActive;
    }
}
