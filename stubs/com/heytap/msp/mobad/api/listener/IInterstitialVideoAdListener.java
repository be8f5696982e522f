/*
 * Stand-in for the ad SDK's IInterstitialVideoAdListener (the real SDK is not available here).
 */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialVideoAdListener extends IInterstitialAdListener {
    void onVideoPlayComplete();
}
