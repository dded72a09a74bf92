/*
 * Builds the rewarded-video ads for one ad slot from the shared configuration and shows the one
 * held in the inherited currentAd field. createAds filters AdConfigStore.adInfoList to
 * rewarded-video entries whose ad unit id matches the slot's. It copies the shared rewarded
 * interval into interval and turns each matching entry into a network-specific adapter appended to
 * adList. show does nothing while currentAd is null; otherwise it posts the show call to the UI
 * thread.
 */
package com.zalvaza.ad.sdk.reward;

import android.app.Activity;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.base.BaseZUAd;
import com.zalvaza.sdk.ad.RewardedVideoAd;
import com.zalvaza.sdk.config.AdConfigStore;
import com.zalvaza.sdk.model.AdInfo;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.sdk.adapter.AdImpl;
import com.zalvaza.sdk.bu.BuRewardedAd;
import com.zalvaza.sdk.eplatform.ERewardedAd;
import com.zalvaza.sdk.kw.KwRewardedAd;

import java.util.ArrayList;
import java.util.List;

public class ZURewardedVideoAd extends BaseZUAd {

    public ZURewardedVideoAd(Activity activity, ZUAdSlot zuAdSlot, ZURewardedVideoAdListener listener) {

        super(activity, zuAdSlot, listener);
    }

    // 按配置为当前广告位创建各平台的激励视频广告
    @Override
    public void createAds() {
        // Matches keep their configured order, so adapters enter adList in adInfoList order; no
        // match leaves adList as it was.
        List<AdInfo> adInfos = new ArrayList<>();
        for (int i = 0; i < AdConfigStore.adInfoList.size(); i++) {
            AdInfo item = AdConfigStore.adInfoList.get(i);
            if (item.adType == AdType.REWARDED_VIDEO && item.adUnitId.equals(zuAdSlot.getAdUnitId())) {
                adInfos.add(item);
            }
        }
        interval = AdConfigStore.rewardedInterval;
        AdImpl adImpl;
        for (int i = 0; i < adInfos.size(); i++) {
            // Reset on every pass so an entry for an unlisted network cannot re-add the adapter
            // built on the previous pass.
            adImpl = null;
            if (adInfos.get(i).network == AdNetwork.BU) {
                adImpl = new BuRewardedAd(activity, adInfos.get(i).params, (ZURewardedVideoAdListener) listener);
            } else if (adInfos.get(i).network == AdNetwork.E) {
                adImpl = new ERewardedAd(activity, adInfos.get(i).params, (ZURewardedVideoAdListener) listener);
            } else if (adInfos.get(i).network == AdNetwork.KW) {
                adImpl = new KwRewardedAd(activity, adInfos.get(i).params, (ZURewardedVideoAdListener) listener);
            } else if (adInfos.get(i).network == AdNetwork.M) {
                adImpl = new RewardedVideoAd(activity, adInfos.get(i).params, (ZURewardedVideoAdListener) listener);
            }
            // Entries for networks other than BU, E, KW and M are skipped without any error.
            if (adImpl != null) {
                adList.add(adImpl);
            }
        }
    }

    public void show() {
        if (currentAd == null) {
            return;
        }
        // currentAd is read when the runnable runs on the UI thread, not when it is posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentAd.show();
            }
        });
    }
}
