/*
 * Builds the splash ads for one ad slot from the shared configuration and shows the selected one
 * on the UI thread. createAds keeps splash entries whose ad unit id matches the slot's and copies
 * the splash interval into interval. It then adds a BU or M adapter to adList for each entry,
 * passing the slot itself as well as the listener.
 */
package com.zalvaza.ad.sdk.splash;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.sdk.ad.SplashAd;
import com.zalvaza.sdk.config.AdConfigStore;
import com.zalvaza.sdk.model.AdInfo;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.sdk.adapter.SplashAdImpl;
import com.zalvaza.sdk.bu.BuSplashAd;

import java.util.ArrayList;
import java.util.List;

public class ZUSplashAd extends BaseZUAd {

    public ZUSplashAd(Activity activity, ZUAdSlot zuAdSlot, ZUSplashAdListener listener) {
        super(activity, zuAdSlot, listener);
    }

    // 按配置为当前广告位创建各平台的开屏广告
    @Override
    public void createAds() {
        List<AdInfo> adInfos = new ArrayList<>();
        for (int i = 0; i < AdConfigStore.adInfoList.size(); i++) {
            AdInfo item = AdConfigStore.adInfoList.get(i);
            if (item.adType == AdType.SPLASH && item.adUnitId.equals(zuAdSlot.getAdUnitId())) {
                adInfos.add(item);
            }
        }
        interval = AdConfigStore.splashInterval;
        SplashAdImpl adImpl;
        for (int i = 0; i < adInfos.size(); i++) {
            // Cleared each pass so an entry for an unsupported network adds nothing rather than
            // the previous adapter.
            adImpl = null;
            if (adInfos.get(i).network == AdNetwork.BU) {
                // Unlike the rewarded adapters, splash adapters also receive the slot.
                adImpl = new BuSplashAd(activity, adInfos.get(i).params, zuAdSlot, (ZUSplashAdListener) listener);
            } else if (adInfos.get(i).network == AdNetwork.M) {
                adImpl = new SplashAd(activity, adInfos.get(i).params, zuAdSlot, (ZUSplashAdListener) listener);
            }
            // Only BU and M entries produce an adapter; others are dropped.
            if (adImpl != null) {
                adList.add(adImpl);
            }
        }
    }

    public void show() {
        // Calling show before any ad is current is a no-op.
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
}
