// Stand-in for the device-identifier (OAID) service's entry point. There is no device service on
// the JVM: the device's OAID is what deviceOaid holds (none by default); a test sets it to give
// the device one.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_SUPPORTED = 1;

    /** The OAID this device gives; null or empty means the device gives none. */
    public static String deviceOaid;

    /**
     * Asks the device for its OAID, answers the listener at once and returns RESULT_OK, or
     * RESULT_NOT_SUPPORTED when the device gives none.
     */
    public static int InitSdk(Context context, boolean logEnabled, MdidListener listener) {
        boolean supported = deviceOaid != null && !deviceOaid.isEmpty();
        listener.onIdResult(supported, supported ? deviceOaid : null);
        return supported ? RESULT_OK : RESULT_NOT_SUPPORTED;
    }
}
