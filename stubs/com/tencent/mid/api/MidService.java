/*
 * Stand-in for the device-id service (com.tencent.mid.api.MidService). There is no server: the
 * first request makes a random 32-hex id, kept in `mid` for the process, and every request is
 * answered with it at once.
 */
package com.tencent.mid.api;

import android.content.Context;

import java.util.UUID;

public class MidService {

    public static String mid;

    public static void requestMid(Context context, MidRequestListener listener) {
        if (mid == null) {
            mid = UUID.randomUUID().toString().replace("-", "");
        }
        listener.onSuccess(mid);
    }
}
