// Stand-in for the ad mediation SDK's entry class: there is no ad server behind it. Every placement
// loads, except those a test has made fail with failPlacement.
package com.bytedance.msdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class TTAdsSdk {

    private static final Map<String, AdError> failures = new HashMap<>();

    /**
     * Nothing to prepare here: banners need no extra set-up in this stand-in.
     */
    public static void initUnityForBanner(Activity activity) {
    }

    /**
     * From now on, loads of this placement fail with this code and message.
     */
    public static void failPlacement(String placementId, int code, String message) {
        failures.put(placementId, new AdError(code, message));
    }

    /**
     * Every placement loads again.
     */
    public static void clearFailures() {
        failures.clear();
    }

    /**
     * The error a load of this placement answers with, or null when it loads.
     */
    public static AdError loadError(String placementId) {
        return failures.get(placementId);
    }
}
