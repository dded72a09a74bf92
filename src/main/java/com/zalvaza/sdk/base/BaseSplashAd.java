/*
 * Stores the activity, network unit id, slot and splash listener that each splash adapter is built
 * with. As a SplashAdImpl it leaves load, show, isLoaded and getPlatform to subclasses, and it
 * declares no hide or margin methods.
 */
package com.zalvaza.sdk.base;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.sdk.adapter.SplashAdImpl;
import com.zalvaza.sdk.model.AdNetwork;

/**
 * Base of the splash adapters. slot gives the rectangle the ad covers.
 */
public abstract class BaseSplashAd implements SplashAdImpl {

    public Activity activity;
    public String unitId;
    public ZUAdSlot slot;
    public ZUSplashAdListener listener;

    public BaseSplashAd(Activity activity, String unitId, ZUAdSlot slot, ZUSplashAdListener listener) {
        this.activity = activity;
        this.unitId = unitId;
        this.slot = slot;
        this.listener = listener;
    }

    public abstract AdNetwork getPlatform();
}
