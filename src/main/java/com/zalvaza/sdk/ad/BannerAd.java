/*
 * Banner shown through the mediation SDK's TTBannerView inside a FrameLayout added over the
 * activity content, positioned by the slot's width and left and top margins. initBanner builds the
 * container and the request slot only when AdManager is initialized and a placement id exists;
 * otherwise every load reports failure. load creates a fresh view and hands the result to
 * BannerLoadListener, which fills the container, sets loaded and completes the pending callback.
 * show then only makes the container visible.
 */
package com.zalvaza.sdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTBannerView;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.sdk.base.BaseAd;
import com.zalvaza.sdk.callback.AdLoadCallback;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;

public class BannerAd extends BaseAd {

    public TTBannerView bannerView;
    public FrameLayout container;
    public FrameLayout.LayoutParams layoutParams;
    public AdSlot adSlot;
    /**
     * Set true only by BannerLoadListener. Cleared at each new load, on close, and by hide when
     * the slot interval is zero.
     */
    public boolean loaded = false;
    /**
     * Pending load callback, which BannerLoadListener calls once and then nulls.
     */
    public AdLoadCallback callback;
    public TTAdBannerListener listener = new TTAdBannerListener() {
        @Override
        public void onAdShow() {
            if (adListener != null) {
                adListener.onShow();
            }
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdClosed() {
            // A closed banner fails show until it is loaded again.
            loaded = false;
        }
    };


    public BannerAd(Activity activity, String placementId, ZUAdSlot adSlot, ZUBannerAdListener listener) {
        super(activity, placementId, adSlot, listener);
        // Runs inside the constructor, so AdManager must already be initialized when the banner is
        // created; a banner made earlier never gets a slot.
        initBanner();
    }

    /**
     * Changes the shared params object and re-applies it, so the container moves. Calls made
     * before initBanner has built it are ignored.
     */
    @Override
    public void setLeftMargin(int leftMargin) {
        if (layoutParams != null) {
            layoutParams.leftMargin = leftMargin;
            container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setTopMargin(int topMargin) {
        if (layoutParams != null) {
            layoutParams.topMargin = topMargin;
            container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void show() {
        // Requires a completed load. The container exists whenever loaded is true, because loading
        // needs adSlot, which initBanner builds after the container.
        if (!loaded) {
            if (adListener != null) {
                adListener.onShowError(-1, "未加载");
            }
            return;
        }
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        // 不用刷新
        if (loaded && slot.getIntervals() == 0) {
            loaded = false;
        }
    }

    public void initBanner() {
        if (!AdManager.getInstance().initialized) {
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        // Prepares the mediation SDK for banners in this activity before any view is created.
        TTAdsSdk.initUnityForBanner(activity);
        container = new FrameLayout(activity);
        layoutParams = new FrameLayout.LayoutParams(slot.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT);
        // The container is added with the same params object kept in layoutParams, which the
        // margin setters later modify and re-apply.
        activity.addContentView(container, layoutParams);
        layoutParams.leftMargin = slot.getLeft();
        layoutParams.topMargin = slot.getTop();
        container.setLayoutParams(layoutParams);
        // The container starts hidden, and only show reveals it.
        container.setVisibility(View.GONE);
        adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setBannerSize(-2)
                .build();
    }

    @Override
    public AdNetwork getPlatform() {
        return AdNetwork.M;
    }

    @Override
    public void load(AdLoadCallback callback) {
        // A null adSlot means initBanner returned early, so the load fails with code -1.
        if (adSlot == null) {
            if (callback != null) {
                callback.onFailed(AdNetwork.M, AdType.BANNER, -1, "初始化失败");
            }
            return;
        }
        // A banner that is already loaded answers at once, without a new request.
        if (loaded) {
            if (callback != null) {
                callback.onLoaded(this);
            }
            return;
        }
        // Each load makes a new view, destroying the previous one, and replaces any earlier pending
        // callback.
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = new TTBannerView(activity, placementId);

        //设置广告轮播时间
        // This interval also decides whether hide() drops the banner.
        bannerView.setRefreshTime(slot.getIntervals());

        //允许显示关闭按钮
        bannerView.setAllowShowCloseBtn(true);

        // The interaction listener is attached to each new view because the previous view was
        // destroyed.
        bannerView.setTTAdBannerListener(listener);
        this.callback = callback;
        // Cleared before the request so that a failed load leaves the banner unloaded.
        loaded = false;
        bannerView.loadAd(adSlot, new BannerLoadListener(this));
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }
}
