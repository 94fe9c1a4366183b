package com.heytap.msp.mobad.api.params;

/** Stand-in for the ad SDK's load settings; the stand-in answers a load at once, so no timeout is kept. */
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
