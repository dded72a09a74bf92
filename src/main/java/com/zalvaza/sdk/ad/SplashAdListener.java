package com.zalvaza.sdk.ad;

import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.sdk.core.SdkContext;
import com.zalvaza.sdk.model.AdType;

/**
 * Events of the splash that the game asked for. The splash is shown as soon as it loads; every
 * event goes to JS with the slot's ad unit id.
 */
public class SplashAdListener implements ZUSplashAdListener {

    public final AdManager adManager;

    public SplashAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    public String adUnitId() {
        return adManager.splashAd.zuAdSlot.getAdUnitId();
    }

    @Override
    public void onLoaded() {
        SdkContext.getInstance().sendEvent("onLoaded", "type", AdType.SPLASH.code, "id", adUnitId());
        adManager.splashAd.show();
    }

    @Override
    public void onLoadError(int code, String message) {
        SdkContext.getInstance().sendEvent("onLoadError", "type", AdType.SPLASH.code, "id", adUnitId(),
                "code", code, "message", message);
    }

    @Override
    public void onShow() {
        SdkContext.getInstance().sendEvent("onShow", "type", AdType.SPLASH.code, "id", adUnitId());
    }

    @Override
    public void onClose(boolean isEnded) {
        SdkContext.getInstance().sendEvent("onClose", "type", AdType.SPLASH.code, "id", adUnitId(),
                "isEnded", isEnded);
    }

    @Override
    public void onShowError(int code, String message) {
        SdkContext.getInstance().sendEvent("onShowError", "type", AdType.SPLASH.code, "id", adUnitId(),
                "code", code, "message", message);
    }
}
