package com.heytap.msp.mobad.api;

/** Stand-in for the ad SDK's start-up settings; the stand-in has no debug output. */
public class InitParams {

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
