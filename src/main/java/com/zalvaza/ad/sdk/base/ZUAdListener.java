package com.zalvaza.ad.sdk.base;

/**
 * Load events shared by every slot's listener.
 */
public interface ZUAdListener {

    void onLoaded();

    void onLoadError(int code, String message);
}
