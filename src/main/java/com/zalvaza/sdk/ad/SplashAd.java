/*
 * createView, run from the constructor, attaches the container at the slot's margins, builds an
 * AdSlot with a fixed 1080 by 1920 image size, and creates a TTSplashAd that uses splashListener.
 * It does nothing unless AdManager is initialized and unitId is non-empty. load requests with a
 * 3000 timeout and a SplashLoadCallback that sets loaded and reports to loadListener. show renders
 * into the container, and a skip or dismiss clears loaded and empties the container.
 */
package com.zalvaza.sdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.sdk.base.BaseSplashAd;
import com.zalvaza.sdk.callback.AdLoadCallback;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;

/**
 * Splash ad drawn in an overlay container placed over the slot's rectangle.
 */
public class SplashAd extends BaseSplashAd {

    public FrameLayout container;

    public AdSlot adSlot;

    public TTSplashAd splashAd;

    public AdLoadCallback loadListener;

    public boolean loaded;

    public SplashAd(Activity activity, String unitId, ZUAdSlot slot, ZUSplashAdListener listener) {
        super(activity, unitId, slot, listener);
        createView();
    }

    @Override
    public AdNetwork getPlatform() {
        return AdNetwork.M;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        // show does not clear loaded itself; only a skip, a dismiss or a failed load does.
        if (loaded) {
            splashAd.showAd(container);
        } else {
            if (listener != null) {
                listener.onShowError(-1, "请先加载广告");
            }
        }
    }

    public void createView() {
        if (!AdManager.getInstance().initialized) {
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            return;
        }


        container = new FrameLayout(activity);
        // The margins are set after addContentView on the same params object and then reapplied,
        // so the container sits at the slot's left and top.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(slot.getWidth(), slot.getHeight());
        activity.addContentView(container, lp);
        lp.leftMargin = slot.getLeft();
        lp.topMargin = slot.getTop();
        container.setLayoutParams(lp);

        adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setImageAdSize(1080, 1920)
                .build();

        splashAd = new TTSplashAd(activity, unitId);
        // Field initializers run before the constructor body, so splashListener is already
        // assigned when createView registers it here.
        splashAd.setTTAdSplashListener(splashListener);
    }

    public TTSplashAdListener splashListener = new TTSplashAdListener() {
        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onAdSkip() {
            // A skip closes with false and a dismiss with true. Both use the ad up, so the next
            // show needs a new load.
            loaded = false;
            clearContainer(SplashAd.this);
            if (listener != null) {
                listener.onClose(false);
            }
        }

        @Override
        public void onAdDismiss() {
            loaded = false;
            clearContainer(SplashAd.this);
            if (listener != null) {
                listener.onClose(true);
            }
        }
    };

    @Override
    public void load(AdLoadCallback callback) {
        if (adSlot == null) {
            if (callback != null) {
                callback.onFailed(getPlatform(), AdType.SPLASH, -1, "初始化失败");
            }
        } else if (loaded) {
            if (callback != null) {
                callback.onLoaded(this);
            }
        } else {
            // Only loaded short-circuits a request. The TTSplashAd created in createView is reused
            // for every request.
            loadListener = callback;
            splashAd.loadAd(adSlot, new SplashLoadCallback(this), 3000);
        }
    }

    /**
     * Static so that SplashLoadCallback can call it too. The null check covers a createView that
     * returned early, and removeAllViews keeps the container attached for the next show.
     */
    public static void clearContainer(SplashAd owner) {
        if (owner.container != null) {
            owner.container.removeAllViews();
        }
    }

}
