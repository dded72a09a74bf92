/*
 * Feeds splash load results into SplashAd's loaded flag, container and loadListener. It clears the
 * listener after each report, so a stored listener is answered at most once.
 */
package com.zalvaza.sdk.ad;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.zalvaza.sdk.model.AdType;

public class SplashLoadCallback implements TTSplashAdLoadCallback {

    public final SplashAd owner;

    public SplashLoadCallback(SplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void onSplashAdLoadSuccess() {
        owner.loaded = true;
        if (owner.loadListener != null) {
            owner.loadListener.onLoaded(owner);
            owner.loadListener = null;
        }
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        owner.loaded = false;
        // A failed load also empties the container, the same as a skip or a dismiss.
        SplashAd.clearContainer(owner);
        if (owner.loadListener != null) {
            owner.loadListener.onFailed(
                    owner.getPlatform(),
                    AdType.SPLASH,
                    adError.code,
                    adError.message
            );
            owner.loadListener = null;
        }
    }

    @Override
    public void onAdLoadTimeout() {
        // A timeout reports code -1 and empties the container, but it leaves loaded as it was.
        SplashAd.clearContainer(owner);
        if (owner.loadListener != null) {
            owner.loadListener.onFailed(
                    owner.getPlatform(),
                    AdType.SPLASH,
                    -1,
                    "timeout"
            );
            owner.loadListener = null;
        }
    }

}
