/*
 * Stand-in for the statistics SDK's settings (com.tencent.stat.StatConfig): keeps what it is set to.
 */
package com.tencent.stat;

public class StatConfig {

    public static boolean debugEnable;
    public static String installChannel;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setInstallChannel(String channel) {
        installChannel = channel;
    }
}
