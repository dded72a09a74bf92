// Stand-in for the ad mediation SDK's rewarded video playback listener.
package com.bytedance.msdk.api.reward;

public interface TTRewardedAdListener {

    void onRewardClick();

    void onRewardedAdShow();

    void onVideoError();

    void onVideoComplete();

    void onSkippedVideo();

    void onRewardedAdClosed();

    void onRewardVerify(RewardItem rewardItem);
}
