/*
 * Wraps a mediation native ad whose state lives in public fields, with nativeAd serving as the
 * loaded flag for isLoaded, load and show. The constructor calls initView, which builds the AdSlot
 * and the container only once AdManager is initialized and unitId is non-empty; otherwise adSlot
 * stays null and every load fails at once with code -1. load starts a TTUnifiedNativeAd request
 * with a NativeLoadListener bound to this and keeps the callback in loadListener. hide clears
 * nativeAd, so the next load issues a fresh request.
 */
package com.zalvaza.sdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sdk.base.BaseNativeAd;
import com.zalvaza.sdk.callback.AdLoadCallback;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;

/**
 * Native ad drawn in an overlay container placed over the slot's rectangle. The container
 * stays hidden until show().
 */
public class NativeAd extends BaseNativeAd {

    public AdSlot adSlot;

    /**
     * The same object passed to addContentView, which the margin setters mutate and reapply. It is
     * null when initView returned early, which makes the setters no-ops.
     */
    public FrameLayout.LayoutParams layoutParams;

    public FrameLayout container;

    public AdLoadCallback loadListener;

    public TTUnifiedNativeAd unifiedAd;

    public TTNativeAd nativeAd;

    public NativeAd(Activity activity, String unitId, ZUAdSlot slot, ZUNativeAdListener listener) {
        super(activity, unitId, slot, listener);
        initView();
    }

    @Override
    public AdNetwork getPlatform() {
        return AdNetwork.M;
    }

    @Override
    public void load(AdLoadCallback callback) {
        if (adSlot == null) {
            if (callback != null) {
                callback.onFailed(getPlatform(), AdType.NATIVE, -1, "初始化失败");
            }
        } else if (nativeAd != null) {
            // A nativeAd that is already held is reported as loaded at once, without a new
            // request.
            if (callback != null) {
                callback.onLoaded(this);
            }
        } else {
            // Each request gets a new TTUnifiedNativeAd, and the callback is stored before loadAd
            // starts.
            unifiedAd = new TTUnifiedNativeAd(activity, unitId);
            this.loadListener = callback;
            nativeAd = null;
            unifiedAd.loadAd(adSlot, new NativeLoadListener(this));
        }
    }

    @Override
    public boolean isLoaded() {
        return nativeAd != null;
    }

    @Override
    public void setTopMargin(int topMargin) {
        if (layoutParams != null) {
            layoutParams.topMargin = topMargin;
            // Reassigning the params makes the view lay out again with the new margin; changing
            // the field alone would not move it.
            container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setLeftMargin(int leftMargin) {
        if (layoutParams != null) {
            layoutParams.leftMargin = leftMargin;
            container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void show() {
        // show only reveals the prepared container, and it needs both a held nativeAd and the
        // request object; otherwise the listener gets code -1.
        if (nativeAd != null && unifiedAd != null) {
            container.setVisibility(View.VISIBLE);
        } else {
            if (listener != null) {
                listener.onShowError(-1, "加载");
            }
        }
    }

    @Override
    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        nativeAd = null;
    }

    public void initView() {
        if (!AdManager.getInstance().initialized) {
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            return;
        }

        // The image size is given in dp, converted from the slot's pixel width and height, and
        // each request asks for one ad.
        adSlot = new AdSlot.Builder()
                .setSupportDeepLink(true)
                .setAdStyleType(1)
                .setAdCount(1)
                .setImageAdSize(ZSUtils.px2dp(activity, slot.getWidth()), ZSUtils.px2dp(activity, slot.getHeight()))
                .build();

        container = new FrameLayout(activity);
        layoutParams = new FrameLayout.LayoutParams(slot.getWidth(), slot.getHeight());
        activity.addContentView(container, layoutParams);

        layoutParams.leftMargin = slot.getLeft();
        layoutParams.topMargin = slot.getTop();
        container.setLayoutParams(layoutParams);

        container.setVisibility(View.GONE);
    }

}
