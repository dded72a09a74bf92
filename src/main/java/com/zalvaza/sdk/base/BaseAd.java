/*
 * Holds what each banner adapter is built with: the activity, the network placement id, the slot
 * and the slot's banner listener. Subclasses supply load, show and isLoaded, plus hide, the margin
 * setters and getPlatform. ZUBannerAd calls hide and the margin setters on every adapter it built,
 * not only the current one.
 */
package com.zalvaza.sdk.base;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.sdk.adapter.AdImpl;
import com.zalvaza.sdk.model.AdNetwork;

/**
 * Base of the banner adapters. slot gives the banner's size, position and refresh interval.
 */
public abstract class BaseAd implements AdImpl {

    public Activity activity;
    public String placementId;
    public ZUAdSlot slot;
    public ZUBannerAdListener adListener;

    public BaseAd(Activity activity, String placementId, ZUAdSlot slot, ZUBannerAdListener adListener) {
        this.activity = activity;
        this.placementId = placementId;
        this.slot = slot;
        this.adListener = adListener;
    }

    public abstract void hide();

    public abstract void setLeftMargin(int leftMargin);

    public abstract void setTopMargin(int topMargin);

    public abstract AdNetwork getPlatform();
}
