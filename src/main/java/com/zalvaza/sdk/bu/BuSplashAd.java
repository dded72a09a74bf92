package com.zalvaza.sdk.bu;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.sdk.ad.SplashAd;
import com.zalvaza.sdk.model.AdNetwork;

/**
 * Splash of a BU placement, served through the mediation SDK like the M adapter.
 */
public class BuSplashAd extends SplashAd {

    public BuSplashAd(Activity activity, String unitId, ZUAdSlot slot, ZUSplashAdListener listener) {
        super(activity, unitId, slot, listener);
    }

    @Override
    public AdNetwork getPlatform() {
        return AdNetwork.BU;
    }
}
