package com.zalvaza.sdk.config;

/**
 * Attribution settings from the server config: which channel reporter to use and its ids.
 */
public class AdPlatformConfig {
    public static String oceanEngineId;
    public static String turboAppId;
    public static String turboAppName;
    public static int reportChannel;
    public static int reportConfig;
}
