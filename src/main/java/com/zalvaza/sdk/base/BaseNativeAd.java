package com.zalvaza.sdk.base;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.sdk.adapter.AdImpl;
import com.zalvaza.sdk.model.AdNetwork;

/**
 * Base of the native adapters. anchorView is the slot whose rectangle the ad covers.
 */
public abstract class BaseNativeAd implements AdImpl {

    public Activity activity;
    public String unitId;
    public ZUAdSlot anchorView;
    public ZUNativeAdListener listener;

    public BaseNativeAd(Activity activity, String unitId, ZUAdSlot anchorView, ZUNativeAdListener listener) {
        this.activity = activity;
        this.unitId = unitId;
        this.anchorView = anchorView;
        this.listener = listener;
    }

    public abstract void hide();

    public abstract void setLeftMargin(int leftMargin);

    public abstract void setTopMargin(int topMargin);

    public abstract AdNetwork getAdType();
}
