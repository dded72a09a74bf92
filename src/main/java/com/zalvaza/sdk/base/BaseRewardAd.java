/*
 * Stores the activity, network unit id and rewarded video listener for an adapter. Unlike the
 * banner and native bases it takes no slot, and subclasses still owe load, show, isLoaded and
 * getPlatform.
 */
package com.zalvaza.sdk.base;

import android.app.Activity;

import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.sdk.adapter.AdImpl;
import com.zalvaza.sdk.model.AdNetwork;

/**
 * Base of the rewarded video adapters.
 */
public abstract class BaseRewardAd implements AdImpl {

    public Activity activity;
    public String unitId;
    public ZURewardedVideoAdListener adListener;

    public BaseRewardAd(Activity activity, String unitId, ZURewardedVideoAdListener adListener) {
        this.activity = activity;
        this.unitId = unitId;
        this.adListener = adListener;
    }

    public abstract AdNetwork getPlatform();
}
