// Stand-in for the ad mediation SDK's splash interaction listener.
package com.bytedance.msdk.api.splash;

public interface TTSplashAdListener {

    void onAdShow();

    void onAdClicked();

    void onAdSkip();

    void onAdDismiss();
}
