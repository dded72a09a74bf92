package com.zalvaza.thrid.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Crash reporting. Calls made before init are refused by the crash reporter itself and only
 * logged.
 */
public class BuglyAgent {

    public static void init(Context context, String appId, String channel, String version, boolean debug) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(channel);
        strategy.setAppVersion(version);
        CrashReport.initCrashReport(context, appId, debug, strategy);
    }

    public static void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    public static void putUserData(Context context, String key, String value) {
        CrashReport.putUserData(context, key, value);
    }
}
