package com.zalvaza.sdk.core;

/**
 * Reports a WeChat authorization to JS as onAuthorize: WeChat's errCode (0 on success, -1 when
 * WeChat can't be asked) and the auth code or error message.
 */
public class WxAuthCallback {

    public SdkContext sdkContext;

    public WxAuthCallback(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public void onResult(int code, String message) {
        sdkContext.sendEvent("onAuthorize", "code", code, "message", message);
    }
}
