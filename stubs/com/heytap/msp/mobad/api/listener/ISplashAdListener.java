/*
 * Stand-in for the ad SDK's ISplashAdListener (the real SDK is not available here).
 */
package com.heytap.msp.mobad.api.listener;

public interface ISplashAdListener extends IBaseAdListener {
    void onAdShow();

    void onAdShow(String token);

    void onAdClick();

    void onAdDismissed();
}
