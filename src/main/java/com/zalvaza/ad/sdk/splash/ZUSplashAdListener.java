package com.zalvaza.ad.sdk.splash;

import com.zalvaza.ad.sdk.base.ZUAdListener;

/**
 * Events of a splash slot. onClose tells whether the ad ran to its end.
 */
public interface ZUSplashAdListener extends ZUAdListener {

    void onShow();

    void onClose(boolean isEnded);

    void onShowError(int code, String message);
}
