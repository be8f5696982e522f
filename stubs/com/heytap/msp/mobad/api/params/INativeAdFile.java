/*
 * Stand-in for the ad SDK's INativeAdFile (the real SDK is not available here).
 */
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
