/*
 * Stand-in for the ad SDK's SplashAdParams (the real SDK is not available here). The stand-in
 * fetches nothing over a network, so the fetch timeout is accepted and not kept.
 */
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {
    public final String title;
    public final String desc;

    private SplashAdParams(Builder builder) {
        title = builder.mTitle;
        desc = builder.mDesc;
    }

    public static class Builder {
        private String mTitle;
        private String mDesc;

        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setDesc(String desc) {
            mDesc = desc;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
