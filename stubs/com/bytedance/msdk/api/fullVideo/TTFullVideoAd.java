// Stand-in for the ad mediation SDK's full-screen video: a load answers on the main looper; a show
// plays nothing and reports show, then close.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;

public class TTFullVideoAd {

    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TTFullVideoAd(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void loadFullAd(AdSlot adSlot, final TTFullVideoAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdError error = TTAdsSdk.loadError(placementId);
                if (error != null) {
                    callback.onFullVideoLoadFail(error);
                } else {
                    callback.onFullVideoAdLoad();
                    callback.onFullVideoCached();
                }
            }
        });
    }

    /**
     * Close follows show here with no playback or user action, while the SDK reports close only
     * when the user leaves the ad.
     */
    public void showFullAd(Activity activity, final TTFullVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullVideoAdShow();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFullVideoAdClosed();
            }
        });
    }
}
