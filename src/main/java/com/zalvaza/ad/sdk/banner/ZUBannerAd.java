package com.zalvaza.ad.sdk.banner;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.sdk.ad.BannerAd;
import com.zalvaza.sdk.adapter.AdImpl;
import com.zalvaza.sdk.base.BaseAd;
import com.zalvaza.sdk.config.AdConfigStore;
import com.zalvaza.sdk.model.AdInfo;
import com.zalvaza.sdk.model.AdType;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner slot. It builds one banner adapter per configured entry for this ad unit; hide and moves
 * reach every adapter, show (BaseZUAd) only the current one.
 */
public class ZUBannerAd extends BaseZUAd {

    public ZUBannerAd(Activity activity, ZUAdSlot zuAdSlot, ZUBannerAdListener listener) {
        super(activity, zuAdSlot, listener);
    }

    // Creates a banner adapter for each banner entry of this slot's ad unit, in config order.
    @Override
    public void createAds() {
        List<AdInfo> adInfos = new ArrayList<>();
        for (int i = 0; i < AdConfigStore.adInfoList.size(); i++) {
            AdInfo item = AdConfigStore.adInfoList.get(i);
            if (item.adType == AdType.BANNER && item.adUnitId.equals(zuAdSlot.getAdUnitId())) {
                adInfos.add(item);
            }
        }
        for (int i = 0; i < adInfos.size(); i++) {
            adList.add(new BannerAd(activity, adInfos.get(i).params, zuAdSlot, (ZUBannerAdListener) listener));
        }
    }

    public void hide() {
        for (AdImpl ad : adList) {
            ((BaseAd) ad).hide();
        }
    }

    public void setLeft(int left) {
        for (AdImpl ad : adList) {
            ((BaseAd) ad).setLeftMargin(left);
        }
    }

    public void setTop(int top) {
        for (AdImpl ad : adList) {
            ((BaseAd) ad).setTopMargin(top);
        }
    }
}
