package com.zalvaza.ad.sdk.interstitial;

import com.zalvaza.ad.sdk.base.ZUAdListener;

/**
 * Events of a interstitial slot. onClose tells whether the ad ran to its end.
 */
public interface ZUInterstitialAdListener extends ZUAdListener {

    void onShow();

    void onClose(boolean isEnded);

    void onShowError(int code, String message);
}
