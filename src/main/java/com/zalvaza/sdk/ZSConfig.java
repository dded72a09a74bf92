package com.zalvaza.sdk;

/**
 * SDK start options given by the app.
 */
public class ZSConfig {
    public boolean debug;

    public ZSConfig(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}
