// Stand-in for the ad mediation SDK's interstitial: a load answers on the main looper; a show
// reports show, then close, to the listener set before.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;

public class TTInterstitialAd {

    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, final TTInterstitialAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdError error = TTAdsSdk.loadError(placementId);
                if (error != null) {
                    callback.onInterstitialLoadFail(error);
                } else {
                    callback.onInterstitialLoad();
                }
            }
        });
    }

    /**
     * Nothing is drawn over the activity, and close follows show with no user action; the SDK
     * shows the ad in the activity and reports close when the user dismisses it.
     */
    public void showAd(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialShow();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialClosed();
            }
        });
    }
}
