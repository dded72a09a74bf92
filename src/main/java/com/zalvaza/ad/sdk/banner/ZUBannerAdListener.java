package com.zalvaza.ad.sdk.banner;

import com.zalvaza.ad.sdk.base.ZUAdListener;

/**
 * Events of a banner slot. onResize gives the banner view's size once it is laid out.
 */
public interface ZUBannerAdListener extends ZUAdListener {

    void onShow();

    void onShowError(int code, String message);

    void onResize(int width, int height);
}
