package com.zalvaza.sdk.ad;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.zalvaza.sdk.model.AdType;

/**
 * Passes reward-video load results back into its RewardedVideoAd's state and listener.
 */
public class RewardLoadCallback implements TTRewardedAdLoadCallback {

    public final RewardedVideoAd owner;

    public RewardLoadCallback(RewardedVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        owner.loaded = false;
        if (owner.listener != null) {
            owner.listener.onFailed(
                    owner.getAdType(),
                    AdType.REWARDED_VIDEO,
                    adError.code,
                    adError.message
            );
            // Failure clears the listener so it hears at most once. Success leaves it set.
            owner.listener = null;
        }
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoAdLoad() {
        owner.loaded = true;
        if (owner.listener != null) {
            owner.listener.onLoaded(owner);
        }
    }

}
