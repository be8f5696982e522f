/*
 * Stand-in for the ad SDK's INativeAdvanceInteractListener (the real SDK is not available here).
 */
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onClick();

    void onShow();

    void onError(int code, String msg);
}
