/*
 * Load callback for one InterstitialAd. Success marks the ad loaded and notifies the pending
 * callback. Failure clears loaded, reports the error with the ad's platform and the interstitial
 * type, and then nulls the callback.
 */
package com.zalvaza.sdk.ad;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;
import com.zalvaza.sdk.model.AdType;

public class InterstitialLoadListener implements TTInterstitialAdLoadCallback {

    public final InterstitialAd ad;

    public InterstitialLoadListener(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onInterstitialLoad() {
        ad.loaded = true;
        if (ad.callback != null) {
            ad.callback.onLoaded(ad);
        }
    }

    @Override
    public void onInterstitialLoadFail(AdError adError) {
        ad.loaded = false;
        if (ad.callback != null) {
            ad.callback.onFailed(ad.getPlatform(), AdType.INTERSTITIAL, adError.code, adError.message);
            ad.callback = null;
        }
    }
}
