package com.zalvaza.sdk.util;

import android.util.Log;

/**
 * SDK log. Debug lines are written only in debug or test mode; errors always.
 */
public class Logger {
    public static final String TAG = "ZSSdk";

    public final boolean debug;
    public final boolean test;

    public Logger(boolean debug, boolean test) {
        this.debug = debug;
        this.test = test;
    }

    public void debug(String format, Object... args) {
        if (debug || test) {
            Log.d(TAG, String.format(format, args));
        }
    }

    public void error(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
