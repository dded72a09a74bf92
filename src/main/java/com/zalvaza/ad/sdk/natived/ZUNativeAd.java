package com.zalvaza.ad.sdk.natived;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.sdk.ad.NativeAd;
import com.zalvaza.sdk.adapter.AdImpl;
import com.zalvaza.sdk.base.BaseNativeAd;
import com.zalvaza.sdk.config.AdConfigStore;
import com.zalvaza.sdk.model.AdInfo;
import com.zalvaza.sdk.model.AdType;

import java.util.ArrayList;
import java.util.List;

/**
 * Native slot. It builds one native adapter per configured entry for this ad unit; hide and moves
 * reach every adapter, show (BaseZUAd) only the current one.
 */
public class ZUNativeAd extends BaseZUAd {

    public ZUNativeAd(Activity activity, ZUAdSlot zuAdSlot, ZUNativeAdListener listener) {
        super(activity, zuAdSlot, listener);
    }

    // Creates a native adapter for each native entry of this slot's ad unit, in config order.
    @Override
    public void createAds() {
        List<AdInfo> adInfos = new ArrayList<>();
        for (int i = 0; i < AdConfigStore.adInfoList.size(); i++) {
            AdInfo item = AdConfigStore.adInfoList.get(i);
            if (item.adType == AdType.NATIVE && item.adUnitId.equals(zuAdSlot.getAdUnitId())) {
                adInfos.add(item);
            }
        }
        for (int i = 0; i < adInfos.size(); i++) {
            adList.add(new NativeAd(activity, adInfos.get(i).params, zuAdSlot, (ZUNativeAdListener) listener));
        }
    }

    public void hide() {
        for (AdImpl ad : adList) {
            ((BaseNativeAd) ad).hide();
        }
    }

    public void setLeft(int left) {
        for (AdImpl ad : adList) {
            ((BaseNativeAd) ad).setLeftMargin(left);
        }
    }

    public void setTop(int top) {
        for (AdImpl ad : adList) {
            ((BaseNativeAd) ad).setTopMargin(top);
        }
    }
}
