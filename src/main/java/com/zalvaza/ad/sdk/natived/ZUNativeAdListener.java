package com.zalvaza.ad.sdk.natived;

import com.zalvaza.ad.sdk.base.ZUAdListener;

/**
 * Events of a native slot.
 */
public interface ZUNativeAdListener extends ZUAdListener {

    void onShow();

    void onShowError(int code, String message);
}
