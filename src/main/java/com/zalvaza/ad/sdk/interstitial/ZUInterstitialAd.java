/*
 * Builds the interstitial slot's adapter list from the shared ad config. Entries are kept in
 * config order when their type is interstitial or full-screen video and their ad unit id matches
 * this slot's. Each kept entry becomes an InterstitialAd or a FullVideoAd, and BaseZUAd's load
 * later tries them in that same order.
 */
package com.zalvaza.ad.sdk.interstitial;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.sdk.ad.FullVideoAd;
import com.zalvaza.sdk.ad.InterstitialAd;
import com.zalvaza.sdk.adapter.AdImpl;
import com.zalvaza.sdk.config.AdConfigStore;
import com.zalvaza.sdk.model.AdInfo;
import com.zalvaza.sdk.model.AdType;

import java.util.ArrayList;
import java.util.List;

/**
 * Interstitial slot. Interstitial and full-screen video entries of this ad unit both serve it, in
 * config order.
 */
public class ZUInterstitialAd extends BaseZUAd {

    /**
     * createAds runs inside super(...), after activity, zuAdSlot and listener are assigned, so
     * AdConfigStore.adInfoList must already be filled when the slot is built or adList stays
     * empty.
     */
    public ZUInterstitialAd(Activity activity, ZUAdSlot zuAdSlot, ZUInterstitialAdListener listener) {
        super(activity, zuAdSlot, listener);
    }

    @Override
    public void createAds() {
        List<AdInfo> adInfos = new ArrayList<>();
        for (int i = 0; i < AdConfigStore.adInfoList.size(); i++) {
            AdInfo item = AdConfigStore.adInfoList.get(i);
            if ((item.adType == AdType.INTERSTITIAL || item.adType == AdType.FULL_VIDEO)
                    && item.adUnitId.equals(zuAdSlot.getAdUnitId())) {
                adInfos.add(item);
            }
        }
        AdImpl adImpl;
        for (int i = 0; i < adInfos.size(); i++) {
            // Only the two types pass the filter, so any entry that is not INTERSTITIAL is
            // FULL_VIDEO and gets a full-video adapter.
            if (adInfos.get(i).adType == AdType.INTERSTITIAL) {
                // The cast holds because the constructor only accepts a ZUInterstitialAdListener,
                // and both adapter kinds report to it.
                adImpl = new InterstitialAd(activity, adInfos.get(i).params, (ZUInterstitialAdListener) listener);
            } else {
                adImpl = new FullVideoAd(activity, adInfos.get(i).params, (ZUInterstitialAdListener) listener);
            }
            adList.add(adImpl);
        }
    }
}
