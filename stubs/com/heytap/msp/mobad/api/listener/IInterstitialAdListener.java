/*
 * Stand-in for the ad SDK's IInterstitialAdListener (the real SDK is not available here).
 */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener extends IBaseAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
