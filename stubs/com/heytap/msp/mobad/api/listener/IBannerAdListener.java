/*
 * Stand-in for the ad SDK's IBannerAdListener (the real SDK is not available here).
 */
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener extends IBaseAdListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
