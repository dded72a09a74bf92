/*
 * Carries the channel and debug flag that SdkInitState.onPermissionGranted copies from its own
 * fields before starting ZTSdk.
 */
package com.zalvaza.sas.sdk;

/**
 * Settings for ZTSdk.initSdk.
 */
public class ZTConfig {

    public String channel;
    public boolean debug;

    public ZTConfig(String channel, boolean debug) {
        this.channel = channel;
        this.debug = debug;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }
}
