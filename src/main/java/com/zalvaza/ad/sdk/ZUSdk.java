package com.zalvaza.ad.sdk;

import android.content.Context;

import com.zalvaza.sdk.ad.AdManager;

/**
 * Entry point of the ad SDK.
 */
public class ZUSdk {

    /**
     * Marks the ads as ready: adapters built from now on create their slots.
     */
    public static void initSdk(Context context, ZUConfig config) {
        AdManager.getInstance().initialized = true;
    }
}
