package com.zalvaza.wykyy.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zalvaza.sdk.wx.WxApiHolder;

/**
 * WeChat answers here (it looks for <package>.wxapi.WXEntryActivity). An authorization answer
 * goes to the waiting WxAuthCallback; the activity closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiHolder.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && WxApiHolder.authCallback != null) {
            WxApiHolder.authCallback.onResult(resp.errCode, ((SendAuth.Resp) resp).code);
        }
    }
}
