/*
 * Stand-in for the device-id service's answer listener (package com.tencent.mid.api).
 */
package com.tencent.mid.api;

public interface MidRequestListener {

    void onSuccess(String mid);

    void onFail(int code, String message);
}
