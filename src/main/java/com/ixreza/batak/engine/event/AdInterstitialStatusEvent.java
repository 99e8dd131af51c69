/*
 * Carries one lifecycle status of an interstitial ad, loaded, opened or closed, fixed when the
 * event is built.
 */
package com.ixreza.batak.engine.event;

public class AdInterstitialStatusEvent extends AdInterstitialEvent {

    public enum Status {
        LOADED,
        OPENED,
        CLOSED
    }

    private Status mStatus;

    public Status getStatus() {
        return mStatus;
    }

    public AdInterstitialStatusEvent(Status status) {
        mStatus = status;
    }
}
