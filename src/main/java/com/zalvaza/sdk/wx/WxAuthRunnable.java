package com.zalvaza.sdk.wx;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Asks WeChat for a user-info authorization; WeChat answers through WXEntryActivity.
 */
public class WxAuthRunnable implements Runnable {

    public String state;

    public WxAuthRunnable(String state) {
        this.state = state;
    }

    @Override
    public void run() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        WxApiHolder.api.sendReq(req);
    }
}
