// Stand-in for the ad mediation SDK's rewarded video: a load answers on the main looper; a show
// plays nothing and reports show, then complete, a verified reward and close.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;

public class TTRewardAd {

    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TTRewardAd(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void loadRewardAd(AdSlot adSlot, final TTRewardedAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdError error = TTAdsSdk.loadError(placementId);
                if (error != null) {
                    callback.onRewardVideoLoadFail(error);
                } else {
                    callback.onRewardVideoAdLoad();
                    callback.onRewardVideoCached();
                }
            }
        });
    }

    public void showRewardAd(Activity activity, final TTRewardedAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedAdShow();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Completion and a verified reward always come here, unlike the SDK, where they
                // depend on the video being watched and the reward check.
                listener.onVideoComplete();
                listener.onRewardVerify(new RewardItem(true));
                listener.onRewardedAdClosed();
            }
        });
    }
}
