/*
 * Interaction listener for one NativeAd. It forwards show events to the ad's listener, places the
 * rendered view into the ad's container on a successful render, and clears the ad's unifiedAd
 * reference when rendering fails; clicks are ignored.
 */
package com.zalvaza.sdk.ad;

import android.view.View;

import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;

/**
 * 广告交互监听
 */
public class NativeAdListener implements TTNativeExpressAdListener {

    public final NativeAd nativeAd;

    public NativeAdListener(NativeAd ad) {
        this.nativeAd = ad;
    }

    @Override
    public void onAdShow() {
        if (nativeAd.listener != null) {
            nativeAd.listener.onShow();
        }
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onRenderFail(View view, String message, int code) {
        nativeAd.unifiedAd = null;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clearing first leaves the container holding only the newest rendered view.
        nativeAd.container.removeAllViews();
        nativeAd.container.addView(view);
    }
}
