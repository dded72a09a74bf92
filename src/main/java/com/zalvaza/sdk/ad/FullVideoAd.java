/*
 * Full-screen video ad through the mediation SDK, offered to the game as an interstitial. initAd
 * builds a request slot with video options and the current screen orientation, but only when
 * AdManager is initialized and a placement id exists. load makes a fresh TTFullVideoAd and hands
 * the result to FullVideoLoadListener, which sets loaded and completes the callback. show plays
 * the video with the listener below, which clears loaded on close or on video error.
 */
package com.zalvaza.sdk.ad;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.BaiduExtraOptions;
import com.bytedance.msdk.api.GDTExtraOption;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.sdk.base.BaseFullAd;
import com.zalvaza.sdk.callback.AdLoadCallback;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;

public class FullVideoAd extends BaseFullAd {

    public TTFullVideoAd ad;
    public AdSlot adSlot;
    public AdLoadCallback callback;
    /**
     * Set true by FullVideoLoadListener; cleared on close, on video error and on a failed load.
     */
    public boolean loaded;
    public final TTFullVideoAdListener listener = new TTFullVideoAdListener() {
        @Override
        public void onFullVideoAdShow() {
            if (adListener != null) {
                adListener.onShow();
            }
        }

        @Override
        public void onFullVideoAdClick() {

        }

        @Override
        public void onFullVideoAdClosed() {
            // A shown video must be loaded again before the next show.
            loaded = false;
            if (adListener != null) {
                adListener.onClose(videoComplete);
            }
        }

        // videoComplete becomes true only here; a skip or the next show sets it back to false.
        @Override
        public void onVideoComplete() {
            videoComplete = true;
        }

        @Override
        public void onVideoError() {
            // Reported as a show error with code -1, and the ad needs a new load before it can
            // play.
            loaded = false;
            if (adListener != null) {
                adListener.onShowError(-1, "显示失败");
            }
        }

        @Override
        public void onSkippedVideo() {
            videoComplete = false;
        }
    };

    public FullVideoAd(Activity activity, String placementId, ZUInterstitialAdListener adListener) {
        super(activity, placementId, adListener);
        // Built in the constructor, so AdManager has to be initialized before the ad is created;
        // otherwise adSlot stays null and every load fails.
        initAd();
    }

    public final void initAd() {
        if (!AdManager.getInstance().initialized) {
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        // The orientation at init time is fixed into the slot, so a later rotation does not change
        // what is requested.
        Configuration configuration = activity.getResources().getConfiguration();
        GDTExtraOption gdtExtraOption = new GDTExtraOption.Builder()
                .setGDTAutoPlayMuted(true)
                .setGDTDetailPageMuted(false)
                .setGDTEnableDetailPage(true)
                .setGDTEnableUserControl(false)
                .setGDTMaxVideoDuration(15)
                .setGDTMinVideoDuration(5)
                .setAutoPlayPolicy(0)
                .build();
        BaiduExtraOptions baiduExtraOptions = new BaiduExtraOptions.Builder().setGDTExtraOption(2).setCacheVideoOnlyWifi(true).build();
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(false)
                .setAdmobAppVolume(1)
                .setGDTExtraOption(gdtExtraOption)
                .setBaiduExtraOption(baiduExtraOptions)
                .build();
        adSlot = new AdSlot.Builder().setTTVideoOption(videoOption)
                .setSupportDeepLink(true)
                .setAdStyleType(1)
                .setRewardName("1")
                .setRewardAmount(1)
                .setUserID("")
                .setMediaExtra("media_extra")
                .setOrientation(configuration.orientation)
                .build();
        ad = new TTFullVideoAd(activity, placementId);
    }

    @Override
    public void load(AdLoadCallback callback) {
        // No slot means initAd returned early, so the load fails with code -1.
        if (adSlot == null) {
            if (callback != null) {
                callback.onFailed(AdNetwork.M, AdType.INTERSTITIAL, -1, "初始化失败");
            }
            return;
        }
        // A video that is already loaded is handed back at once, without a new request.
        if (loaded) {
            if (callback != null) {
                callback.onLoaded(this);
            }
            return;
        }
        // Each load replaces the ad object and overwrites any earlier pending callback, so only
        // the newest request is tracked.
        ad = new TTFullVideoAd(activity, placementId);
        this.callback = callback;
        loaded = false;
        ad.loadFullAd(adSlot, new FullVideoLoadListener(this));
    }

    @Override
    public AdNetwork getPlatform() {
        return AdNetwork.M;
    }

    @Override
    public void show() {
        if (loaded) {
            // Reset before every play so onClose reports only this play's completion.
            videoComplete = false;
            ad.showFullAd(activity, listener);
        } else {
            if (adListener != null) {
                adListener.onShowError(-1, "加载");
            }
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }
}
