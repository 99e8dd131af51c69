/*
 * Empty subtype of AdEvent for interstitial ads; it adds no state.
 */
package com.ixreza.batak.engine.event;

public class AdInterstitialEvent extends AdEvent {
}
