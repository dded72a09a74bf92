// Stand-in for the ad mediation SDK's banner: a load answers on the main looper and gives a plain
// blue view, 50 dp high, that reports onAdShow each time it comes on screen until destroy().
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdPlaceholderView;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTAdsSdk;

public class TTBannerView {

    private final Context context;
    private final String placementId;
    private TTAdBannerListener listener;
    private View bannerView;
    public int refreshTime;
    public boolean allowShowCloseBtn;

    public TTBannerView(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setRefreshTime(int seconds) {
        refreshTime = seconds;
    }

    public void setAllowShowCloseBtn(boolean allow) {
        allowShowCloseBtn = allow;
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdSlot adSlot, final TTAdBannerLoadCallBack callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdError error = TTAdsSdk.loadError(placementId);
                if (error != null) {
                    callback.onAdFailedToLoad(error);
                    return;
                }
                bannerView = new AdPlaceholderView(context, Color.BLUE, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdShow();
                        }
                    }
                });
                int height = (int) (50 * context.getResources().getDisplayMetrics().density);
                bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                callback.onAdLoaded();
            }
        });
    }

    /**
     * Releases the view and the listener: a destroyed banner reports no more shows.
     */
    public void destroy() {
        listener = null;
        bannerView = null;
    }

    /**
     * The view of the last successful load, null before one.
     */
    public View getBannerView() {
        return bannerView;
    }
}
