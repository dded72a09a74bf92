package com.zalvaza.ad.sdk.reward;

import com.zalvaza.ad.sdk.base.ZUAdListener;

/**
 * Events of a rewarded video slot. onClose tells whether the reward was earned.
 */
public interface ZURewardedVideoAdListener extends ZUAdListener {

    void onShow();

    void onClose(boolean isEnded);

    void onShowError(int code, String message);
}
