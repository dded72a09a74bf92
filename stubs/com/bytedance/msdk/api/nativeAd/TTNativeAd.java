// Stand-in for the ad mediation SDK's native ad: render() answers on the main looper with a plain
// green view that reports onAdShow each time it comes on screen.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.AdPlaceholderView;

public class TTNativeAd {

    private final Context context;
    private final int width;
    private final int height;
    private TTNativeExpressAdListener listener;

    public TTNativeAd(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                View view = new AdPlaceholderView(context, Color.GREEN, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdShow();
                    }
                });
                listener.onRenderSuccess(view, width, height);
            }
        });
    }
}
