package com.zalvaza.sdk.config;

import com.zalvaza.sdk.model.AdInfo;
import com.zalvaza.sdk.model.AdNetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad settings from the server config (or the cached splash config).
 */
public class AdConfigStore {
    public static List<AdInfo> adInfoList = new ArrayList<>();
    public static String ttAdAppId;
    public static String txAdAppId;
    public static String ksAdAppId;
    public static int rewardedInterval;
    public static int splashInterval;
    public static List<AdNetwork> rewardedVideoAdTypes = new ArrayList<>();
}
