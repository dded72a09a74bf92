package com.zalvaza.sdk.analytics;

import android.util.Log;

import com.tencent.mid.api.MidRequestListener;

/**
 * Logs the device id that MTA's mid service answers with (debug builds only ask for it).
 */
public class MidRequestCallback implements MidRequestListener {

    @Override
    public void onSuccess(String mid) {
        Log.d("ZSSdk", "mid=" + mid);
    }

    @Override
    public void onFail(int code, String message) {
        Log.e("ZSSdk", "mid error, code=" + code + ", message=" + message);
    }
}
