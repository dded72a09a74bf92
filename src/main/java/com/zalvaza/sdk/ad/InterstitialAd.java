/*
 * Interstitial ad through the mediation SDK. initAd sizes a square image slot from the screen
 * width in dp, only when AdManager is initialized and a placement id exists. load creates a new
 * TTInterstitialAd with the listener below and passes the result to InterstitialLoadListener. show
 * plays it when loaded, and closing clears loaded before reporting to the game's listener.
 */
package com.zalvaza.sdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.sdk.base.BaseFullAd;
import com.zalvaza.sdk.callback.AdLoadCallback;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;

public class InterstitialAd extends BaseFullAd {

    public TTInterstitialAd ad;
    public boolean loaded;
    public AdLoadCallback callback;
    public TTInterstitialAdListener listener = new TTInterstitialAdListener() {
        @Override
        public void onInterstitialShow() {
            if (adListener != null) {
                adListener.onShow();
            }
        }

        @Override
        public void onInterstitialAdClick() {

        }

        @Override
        public void onInterstitialClosed() {
            loaded = false;
            if (adListener != null) {
                // Nothing in this class sets videoComplete; onClose receives whatever value
                // BaseFullAd holds.
                adListener.onClose(videoComplete);
            }
        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdOpened() {

        }
    };
    public AdSlot adSlot;

    public InterstitialAd(Activity activity, String placementId, ZUInterstitialAdListener adListener) {
        super(activity, placementId, adListener);
        // Runs in the constructor, so the slot exists only if AdManager was initialized before
        // this ad was created.
        initAd();
    }

    @Override
    public AdNetwork getPlatform() {
        return AdNetwork.M;
    }

    @Override
    public void show() {
        if (loaded) {
            ad.showAd(activity);
        } else {
            if (adListener != null) {
                adListener.onShowError(-1, "加载");
            }
        }
    }

    public final void initAd() {
        if (!AdManager.getInstance().initialized) {
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();//获取系统宽高
        // Converts pixels to dp with truncation. For example, 1080 px at density 3.0 gives 360, so
        // the slot asks for a 288 by 288 image.
        float expressViewWidth = (int) (dm.widthPixels / dm.density);//屏幕宽度
        adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize((int) (expressViewWidth * 0.8f), (int) (expressViewWidth * 0.8f))
                .build();
    }

    @Override
    public void load(AdLoadCallback callback) {
        if (adSlot == null) {
            if (callback != null) {
                callback.onFailed(AdNetwork.M, AdType.INTERSTITIAL, -1, "初始化失败");
            }
            return;
        }
        // A loaded ad is reused, and the callback receives it immediately.
        if (loaded) {
            if (callback != null) {
                callback.onLoaded(this);
            }
            return;
        }
        ad = new TTInterstitialAd(activity, placementId);
        ad.setTTAdInterstitialListener(listener);
        // Replaces any earlier pending callback.
        this.callback = callback;
        ad.loadAd(adSlot, new InterstitialLoadListener(this));
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }
}
