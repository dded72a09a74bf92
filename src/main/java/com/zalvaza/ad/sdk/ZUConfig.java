/*
 * Holds an app id and a debug flag, set through Builder; build() returns the one config object the
 * builder wrote into, not a copy.
 */
package com.zalvaza.ad.sdk;

/**
 * Settings the ad SDK is started with.
 */
public class ZUConfig {

    public String appId;
    public boolean debug;

    public static class Builder {

        public final ZUConfig config = new ZUConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public ZUConfig build() {
            return config;
        }
    }
}
