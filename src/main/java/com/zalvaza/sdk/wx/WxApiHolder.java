package com.zalvaza.sdk.wx;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalvaza.sdk.core.WxAuthCallback;

/**
 * The process's one WeChat api, set up from the server's wx_app_id, and the callback waiting for
 * the current authorization.
 */
public class WxApiHolder {

    public static IWXAPI api;
    public static boolean registered;
    public static WxAuthCallback authCallback;

    public enum Status {
        ERR_OK, ERR_INIT, ERR_INSTALL
    }
}
