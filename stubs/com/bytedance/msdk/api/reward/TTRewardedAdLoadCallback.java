// Stand-in for the ad mediation SDK's rewarded video load callback.
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

public interface TTRewardedAdLoadCallback {

    void onRewardVideoLoadFail(AdError adError);

    void onRewardVideoCached();

    void onRewardVideoAdLoad();
}
