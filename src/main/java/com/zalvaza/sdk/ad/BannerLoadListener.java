/*
 * Load callback for one BannerAd. On success it swaps the banner's view into the container,
 * reports the view size after layout, marks the banner loaded and completes the pending callback.
 * On failure it clears the container and reports the error. The callback is nulled after either
 * outcome, so it fires at most once per load.
 */
package com.zalvaza.sdk.ad;

import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerView;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;

public class BannerLoadListener implements TTAdBannerLoadCallBack {

    public final BannerAd banner;

    public BannerLoadListener(BannerAd banner) {
        this.banner = banner;
    }

    @Override
    public void onAdLoaded() {
        // Clearing first keeps at most one banner view in the container across reloads.
        banner.container.removeAllViews();
        TTBannerView bannerView = banner.bannerView;
        if (bannerView != null) {
            View view = bannerView.getBannerView();
            if (view != null) {
                banner.container.addView(view);
                // Posting defers the size read until after the view has been laid out, instead of
                // reading it right after addView.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        ZUBannerAdListener adListener = banner.adListener;
                        if (adListener != null) {
                            adListener.onResize(view.getWidth(), view.getHeight());
                        }
                    }
                });

            }
        }

        banner.loaded = true;
        if (banner.callback != null) {
            banner.callback.onLoaded(banner);
            banner.callback = null;
        }
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        // loaded stays false here because BannerAd.load cleared it before the request.
        banner.container.removeAllViews();
        if (banner.callback != null) {
            banner.callback.onFailed(AdNetwork.M, AdType.BANNER, adError.code, adError.message);
            banner.callback = null;
        }
    }
}
