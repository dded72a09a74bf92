/*
 * Wraps a mediation reward video. createAdSlot, run from the constructor, builds the AdSlot only
 * once AdManager is initialized and unitId is non-empty; otherwise load fails at once. load starts
 * a fresh TTRewardAd request whose RewardLoadCallback sets loaded and reports to loadListener.
 * show plays the ad with rewardListener, which forwards show, error and close events to
 * adListener. A video error or a close clears loaded, so each played ad needs a new load before
 * the next show.
 */
package com.zalvaza.sdk.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.sdk.base.BaseRewardAd;
import com.zalvaza.sdk.callback.AdLoadCallback;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;

public class RewardedVideoAd extends BaseRewardAd {

    public AdSlot adSlot;

    public TTRewardAd rewardAd;

    public AdLoadCallback loadListener;

    public boolean loaded = false;

    /**
     * Reset to false at each show and set by onRewardVerify; its value at close is what onClose
     * reports.
     */
    public boolean rewardVerified;

    /**
     * One listener instance serves every show, so its callbacks read this object's fields as they
     * stand when each callback fires.
     */
    public final TTRewardedAdListener rewardListener = new TTRewardedAdListener() {
        @Override
        public void onRewardClick() {

        }

        @Override
        public void onRewardedAdShow() {
            if (adListener != null) {
                adListener.onShow();
            }
        }

        @Override
        public void onVideoError() {
            loaded = false;
            if (adListener != null) {
                adListener.onShowError(-1, "");
            }
        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onRewardedAdClosed() {
            loaded = false;
            if (adListener != null) {
                adListener.onClose(rewardVerified);
            }
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            // If verify fires more than once, the last result wins; if it never fires, the flag
            // keeps the false that show set.
            rewardVerified = rewardItem.rewardVerify();
        }
    };

    public RewardedVideoAd(Activity activity, String unitId, ZURewardedVideoAdListener listener) {
        super(activity, unitId, listener);
        createAdSlot();
    }

    @Override
    public AdNetwork getPlatform() {
        return AdNetwork.M;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        if (loaded) {
            // Clearing the flag here keeps a previous show's verification from carrying into this
            // show's close.
            rewardVerified = false;
            rewardAd.showRewardAd(activity, rewardListener);
        } else {
            if (adListener != null) {
                adListener.onShowError(-1, "请先加载广告");
            }
        }
    }

    public void createAdSlot() {
        if (!AdManager.getInstance().initialized) {
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            return;
        }
        // The video plays muted with the app volume at 0.
        TTVideoOption videoOption = new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0F)
                .build();

        // The slot asks for a reward named "1" with amount 1. Its orientation is read once from
        // the configuration at construction, so a later rotation is not reflected in the slot.
        adSlot = new AdSlot.Builder()
                .setTTVideoOption(videoOption)
                .setSupportDeepLink(true)
                .setRewardName("1")
                .setRewardAmount(1)
                .setUserID("")
                .setMediaExtra("media_extra")
                .setOrientation(activity.getResources().getConfiguration().orientation)
                .build();
    }

    @Override
    public void load(AdLoadCallback callback) {
        if (adSlot == null) {
            if (callback != null) {
                callback.onFailed(getPlatform(), AdType.REWARDED_VIDEO, -1, "初始化失败");
            }
        } else if (loaded) {
            if (callback != null) {
                callback.onLoaded(this);
            }
        } else {
            // Each request gets a fresh TTRewardAd. The callback is stored in loadListener for
            // RewardLoadCallback.
            rewardAd = new TTRewardAd(activity, unitId);
            this.loadListener = callback;
            loaded = false;
            rewardAd.loadRewardAd(adSlot, new RewardLoadCallback(this));
        }
    }

}
