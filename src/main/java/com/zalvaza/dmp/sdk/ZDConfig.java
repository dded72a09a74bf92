package com.zalvaza.dmp.sdk;

/**
 * Settings for ZDSdk.initSdk. An app id of "999" marks a test build.
 */
public class ZDConfig {

    public String appId;
    public String channel;
    public boolean debug;

    public ZDConfig(String appId, String channel, boolean debug) {
        this.appId = appId;
        this.channel = channel;
        this.debug = debug;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }
}
