// Stand-in for the ad mediation SDK's native loader: a load answers on the main looper with the
// slot's ad count of native ads.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;

import java.util.ArrayList;
import java.util.List;

public class TTUnifiedNativeAd {

    private final Context context;
    private final String placementId;

    public TTUnifiedNativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadAd(final AdSlot adSlot, final TTNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdError error = TTAdsSdk.loadError(placementId);
                if (error != null) {
                    callback.onAdLoadedFial(error);
                    return;
                }
                List<TTNativeAd> ads = new ArrayList<>();
                // Exactly adCount ads always come back here, while the SDK may fill fewer than
                // asked.
                for (int i = 0; i < adSlot.adCount; i++) {
                    ads.add(new TTNativeAd(context, adSlot.imageWidth, adSlot.imageHeight));
                }
                callback.onAdLoaded(ads);
            }
        });
    }
}
