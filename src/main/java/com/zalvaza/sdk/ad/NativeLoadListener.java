/*
 * Load callback for one NativeAd. It takes the first ad of a non-empty result, attaches a
 * NativeAdListener, starts rendering and then reports success. A null or empty list, or a load
 * error, is reported as a failure. The pending loadListener is nulled after each report, so it
 * fires at most once.
 */
package com.zalvaza.sdk.ad;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;

import java.util.List;

public class NativeLoadListener implements TTNativeAdLoadCallback {

    public final NativeAd nativeSlot;


    public NativeLoadListener(NativeAd ad) {
        this.nativeSlot = ad;
    }

    @Override
    public void onAdLoadedFial(AdError adError) {
        // Error code and message come straight from the mediation SDK's AdError.
        nativeSlot.nativeAd = null;
        if (nativeSlot.loadListener != null) {
            nativeSlot.loadListener.onFailed(AdNetwork.M, AdType.NATIVE, adError.code, adError.message);
            nativeSlot.loadListener = null;
        }
    }

    @Override
    public void onAdLoaded(List<TTNativeAd> list) {
        // A null or empty list counts as a failure with code -1.
        if (list == null || list.size() == 0) {
            nativeSlot.unifiedAd = null;
            if (nativeSlot.loadListener != null) {
                nativeSlot.loadListener.onFailed(AdNetwork.M, AdType.NATIVE, -1, "没有合适的广告");
                nativeSlot.loadListener = null;
            }
            return;
        }
        // Only the first ad is used, and any others in the list are dropped.
        nativeSlot.nativeAd = list.get(0);
        nativeSlot.nativeAd.setTTNativeAdListener(new NativeAdListener(nativeSlot));
        // The view reaches the container later, in NativeAdListener.onRenderSuccess, so success is
        // reported without waiting for rendering.
        nativeSlot.nativeAd.render();
        if (nativeSlot.loadListener != null) {
            nativeSlot.loadListener.onLoaded(nativeSlot);
            nativeSlot.loadListener = null;
        }
    }
}
