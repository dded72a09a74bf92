// Stand-in for the ad mediation SDK's listener of a rendered native ad.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener {

    void onAdShow();

    void onAdClick();

    void onRenderFail(View view, String message, int code);

    void onRenderSuccess(View view, float width, float height);
}
