package com.zalvaza.sdk.bu;

import android.app.Activity;

import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.sdk.ad.RewardedVideoAd;
import com.zalvaza.sdk.model.AdNetwork;

/**
 * Rewarded video of a BU placement, served through the mediation SDK like the M adapter.
 */
public class BuRewardedAd extends RewardedVideoAd {

    public BuRewardedAd(Activity activity, String unitId, ZURewardedVideoAdListener listener) {
        super(activity, unitId, listener);
    }

    @Override
    public AdNetwork getPlatform() {
        return AdNetwork.BU;
    }
}
