package com.zalvaza.ad.sdk.base;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.sdk.adapter.AdImpl;
import com.zalvaza.sdk.base.LoadedAd;
import com.zalvaza.sdk.callback.AdLoadCallback;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad slot of the game. createAds() fills adList with an adapter per configured entry; load()
 * tries them in that order and keeps the first that loads as currentAd.
 */
public abstract class BaseZUAd {

    public Activity activity;
    public ZUAdSlot zuAdSlot;
    public ZUAdListener listener;
    /**
     * Interval from the config. Only stored.
     */
    public int interval;
    public List<AdImpl> adList = new ArrayList<>();
    public LoadedAd currentAd;

    public BaseZUAd(Activity activity, ZUAdSlot zuAdSlot, ZUAdListener listener) {
        this.activity = activity;
        this.zuAdSlot = zuAdSlot;
        this.listener = listener;
        createAds();
    }

    public abstract void createAds();

    /**
     * Does nothing while no ad is current. The show call itself is posted to the UI thread.
     */
    public void show() {
        if (currentAd == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentAd.show();
            }
        });
    }

    public void load() {
        loadFrom(0, -1, "no ad");
    }

    /**
     * Loads adList's entry at index. A failure moves on to the next entry; past the last one the
     * last failure's code and message go to onLoadError.
     */
    public void loadFrom(final int index, int code, String message) {
        if (index >= adList.size()) {
            listener.onLoadError(code, message);
            return;
        }
        adList.get(index).load(new AdLoadCallback() {
            @Override
            public void onLoaded(LoadedAd ad) {
                currentAd = ad;
                listener.onLoaded();
            }

            @Override
            public void onFailed(AdNetwork platform, AdType type, int code, String message) {
                loadFrom(index + 1, code, message);
            }
        });
    }
}
