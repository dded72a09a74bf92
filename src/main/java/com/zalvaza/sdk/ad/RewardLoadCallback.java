package com.zalvaza.sdk.ad;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.zalvaza.sdk.model.AdType;

/**
 * Passes reward-video load results back into its RewardedVideoAd's state and load listener.
 */
public class RewardLoadCallback implements TTRewardedAdLoadCallback {

    public final RewardedVideoAd owner;

    public RewardLoadCallback(RewardedVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        owner.loaded = false;
        if (owner.loadListener != null) {
            owner.loadListener.onFailed(
                    owner.getPlatform(),
                    AdType.REWARDED_VIDEO,
                    adError.code,
                    adError.message
            );
            // Failure clears the load listener so it hears at most once. Success leaves it set.
            owner.loadListener = null;
        }
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoAdLoad() {
        owner.loaded = true;
        if (owner.loadListener != null) {
            owner.loadListener.onLoaded(owner);
        }
    }

}
