// Stand-in for the ad mediation SDK's RewardItem: whether the reward of a play was verified.
package com.bytedance.msdk.api.reward;

public class RewardItem {

    private final boolean verified;

    public RewardItem(boolean verified) {
        this.verified = verified;
    }

    public boolean rewardVerify() {
        return verified;
    }
}
