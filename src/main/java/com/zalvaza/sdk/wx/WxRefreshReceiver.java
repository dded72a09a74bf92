package com.zalvaza.sdk.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registers the app with WeChat again when WeChat broadcasts its refresh.
 */
public class WxRefreshReceiver extends BroadcastReceiver {

    public String appId;

    public WxRefreshReceiver(String appId) {
        this.appId = appId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WxApiHolder.api.registerApp(appId);
    }
}
