/*
 * Forwards each interstitial or rewarded video callback to the game's JS through
 * SdkContext.sendEvent. Each event carries its name and key-value pairs: the type code and ad unit
 * id given at construction, plus code and message on errors and isEnded on close. A single class
 * can serve both slot kinds because it implements both listener interfaces.
 */
package com.zalvaza.sdk.ad;

import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAdListener;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAd;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAdListener;
import com.zalvaza.sdk.core.SdkContext;

/**
 * Events of an interstitial or rewarded video slot, sent to JS with the slot's type and ad unit
 * id. When ad is set, a close loads it again.
 */
public class AdListener implements ZUInterstitialAdListener, ZURewardedVideoAdListener {

    /**
     * Sent as the event's type value, so JS can tell which slot kind raised it.
     */
    public final int type;
    public final String adUnitId;
    /**
     * Assigned after construction; while it is null, a close only sends its event.
     */
    public ZURewardedVideoAd ad;

    public AdListener(int type, String adUnitId) {
        this.type = type;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onLoaded() {
        SdkContext.getInstance().sendEvent("onLoaded", "type", type, "id", adUnitId);
    }

    @Override
    public void onLoadError(int code, String message) {
        SdkContext.getInstance().sendEvent("onLoadError", "type", type, "id", adUnitId,
                "code", code, "message", message);
    }

    @Override
    public void onShow() {
        SdkContext.getInstance().sendEvent("onShow", "type", type, "id", adUnitId);
    }

    @Override
    public void onClose(boolean isEnded) {
        // The close event goes out before the reload starts, so JS hears of the close first.
        SdkContext.getInstance().sendEvent("onClose", "type", type, "id", adUnitId, "isEnded", isEnded);
        if (ad != null) {
            ad.load();
        }
    }

    @Override
    public void onShowError(int code, String message) {
        SdkContext.getInstance().sendEvent("onShowError", "type", type, "id", adUnitId,
                "code", code, "message", message);
    }
}
