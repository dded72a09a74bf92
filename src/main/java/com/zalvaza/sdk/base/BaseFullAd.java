package com.zalvaza.sdk.base;

import android.app.Activity;

import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.sdk.adapter.AdImpl;
import com.zalvaza.sdk.model.AdNetwork;

/**
 * Base of the full-screen adapters that serve an interstitial slot. videoComplete is what onClose
 * reports.
 */
public abstract class BaseFullAd implements AdImpl {

    public Activity activity;
    public String placementId;
    public ZUInterstitialAdListener adListener;
    public boolean videoComplete;

    public BaseFullAd(Activity activity, String placementId, ZUInterstitialAdListener adListener) {
        this.activity = activity;
        this.placementId = placementId;
        this.adListener = adListener;
    }

    public abstract AdNetwork getPlatform();
}
