package com.zalvaza.sdk.config;

/**
 * Analytics keys from the server config.
 */
public class AppKeyConfig {
    public static String tdAppId;
}
