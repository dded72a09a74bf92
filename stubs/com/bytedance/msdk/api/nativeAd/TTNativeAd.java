// Stand-in for the ad mediation SDK's native ad: render() answers on the main looper with a plain
// green view that reports onAdShow each time it comes on screen.
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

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
                View view = new View(context) {
                    boolean shown;

                    @Override
                    protected void onAttachedToWindow() {
                        super.onAttachedToWindow();
                        onVisibilityChanged(this, getVisibility());
                    }

                    // Called too when an ancestor's visibility changes.
                    @Override
                    protected void onVisibilityChanged(View changedView, int visibility) {
                        super.onVisibilityChanged(changedView, visibility);
                        boolean visible = isShown();
                        if (visible && !shown) {
                            listener.onAdShow();
                        }
                        shown = visible;
                    }
                };
                view.setBackgroundColor(Color.GREEN);
                listener.onRenderSuccess(view, width, height);
            }
        });
    }
}
