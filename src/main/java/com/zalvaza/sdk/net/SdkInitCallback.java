package com.zalvaza.sdk.net;

/**
 * Failure callback of an SDK init request.
 */
public interface SdkInitCallback {

    void onError(String message);
}
