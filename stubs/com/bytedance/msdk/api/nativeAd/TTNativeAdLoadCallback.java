// Stand-in for the ad mediation SDK's native load callback (the failure method's name is the SDK's).
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {

    void onAdLoaded(List<TTNativeAd> list);

    void onAdLoadedFial(AdError adError);
}
