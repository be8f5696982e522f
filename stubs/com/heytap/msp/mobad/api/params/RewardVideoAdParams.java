/*
 * Stand-in for the ad SDK's RewardVideoAdParams (the real SDK is not available here). The stand-in
 * fetches nothing over a network, so the fetch timeout is accepted and not kept.
 */
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {
    public static class Builder {
        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
