/*
 * Load callback for one FullVideoAd: a load sets the ad's loaded flag and a failure clears it.
 * Either way the pending callback is called once and then nulled.
 */
package com.zalvaza.sdk.ad;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;

public class FullVideoLoadListener implements TTFullVideoAdLoadCallback {

    public final FullVideoAd ad;

    public FullVideoLoadListener(FullVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        ad.loaded = false;
        if (ad.callback != null) {
            ad.callback.onFailed(AdNetwork.M, AdType.INTERSTITIAL, adError.code, adError.message);
            ad.callback = null;
        }
    }

    @Override
    public void onFullVideoCached() {

    }

    @Override
    public void onFullVideoAdLoad() {
        ad.loaded = true;
        if (ad.callback != null) {
            ad.callback.onLoaded(ad);
            ad.callback = null;
        }
    }
}
