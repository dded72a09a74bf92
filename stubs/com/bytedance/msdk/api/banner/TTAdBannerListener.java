// Stand-in for the ad mediation SDK's banner interaction listener.
package com.bytedance.msdk.api.banner;

public interface TTAdBannerListener {

    void onAdShow();

    void onAdClicked();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
