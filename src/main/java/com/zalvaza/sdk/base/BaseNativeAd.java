/*
 * Keeps the activity, network unit id, slot and native listener that each native adapter is built
 * with. Subclasses add load, show, isLoaded, hide, the two margin setters and getPlatform.
 * ZUNativeAd casts every adapter in its list to this type to hide or move it, so each native
 * adapter it builds must extend this class.
 */
package com.zalvaza.sdk.base;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.sdk.adapter.AdImpl;
import com.zalvaza.sdk.model.AdNetwork;

/**
 * Base of the native adapters. slot gives the rectangle the ad covers.
 */
public abstract class BaseNativeAd implements AdImpl {

    public Activity activity;
    public String unitId;
    public ZUAdSlot slot;
    public ZUNativeAdListener listener;

    public BaseNativeAd(Activity activity, String unitId, ZUAdSlot slot, ZUNativeAdListener listener) {
        this.activity = activity;
        this.unitId = unitId;
        this.slot = slot;
        this.listener = listener;
    }

    public abstract void hide();

    public abstract void setLeftMargin(int leftMargin);

    public abstract void setTopMargin(int topMargin);

    public abstract AdNetwork getPlatform();
}
