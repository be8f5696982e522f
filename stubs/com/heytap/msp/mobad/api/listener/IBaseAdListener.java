/*
 * Stand-in for the ad SDK's common listener (the real SDK is not available here).
 */
package com.heytap.msp.mobad.api.listener;

public interface IBaseAdListener {
    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);
}
