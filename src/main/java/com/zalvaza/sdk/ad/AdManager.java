/*
 * Process-wide registry of the game's ads: banner and native ads keyed by integer tags,
 * interstitial and rewarded ads keyed by strings, and the tags the game wants on screen. The inner
 * listeners forward each banner or native event to JS through SdkContext.sendEvent, with the ad
 * type code and the tag as id. When a load finishes, they show the ad only if its tag is still in
 * the matching visible list, so visibility requested before the load completes takes effect on
 * arrival. The initialized flag gates the init methods of the ad classes.
 */
package com.zalvaza.sdk.ad;

import android.app.Activity;

import com.zalvaza.ad.sdk.banner.ZUBannerAd;
import com.zalvaza.ad.sdk.banner.ZUBannerAdListener;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAd;
import com.zalvaza.ad.sdk.natived.ZUNativeAd;
import com.zalvaza.ad.sdk.natived.ZUNativeAdListener;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAd;
import com.zalvaza.ad.sdk.splash.ZUSplashAd;
import com.zalvaza.sdk.core.SdkContext;
import com.zalvaza.sdk.model.AdType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager {
    /**
     * Singleton created on the first getInstance call and returned by every later one.
     */
    public static AdManager instance;

    /**
     * 是否初始化
     */
    public boolean initialized = false;

    /**
     * The activity the ads are shown in.
     */
    public Activity context;

    public ZUSplashAd splashAd;

    public Map<Integer, ZUBannerAd> bannerAds = new HashMap<>();

    public Map<Integer, ZUNativeAd> nativeAds = new HashMap<>();

    /**
     * Tags the game wants on screen. A load shows its ad only while the tag is listed here.
     */
    public List<Integer> visibleBanners = new ArrayList<>();

    public List<Integer> visibleNatives = new ArrayList<>();

    public int bannerCounter;

    public int nativeCounter;

    public Map<String, ZUInterstitialAd> interstitialAds = new HashMap<>();

    public Map<String, ZURewardedVideoAd> rewardedAds = new HashMap<>();

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Events of the banner with this tag. They go to JS with the tag as id.
     */
    public class BannerAdListener implements ZUBannerAdListener {

        public final int tag;

        public BannerAdListener(int tag) {
            this.tag = tag;
        }

        @Override
        public void onLoaded() {
            // The event goes out before the visibility check, so JS hears onLoaded even when the
            // banner stays hidden.
            SdkContext.getInstance().sendEvent("onLoaded", "type", AdType.BANNER.code, "id", tag);
            ZUBannerAd bannerAd = bannerAds.get(tag);
            // The int tag is boxed for contains, which compares by value. A tag taken out of
            // visibleBanners before the load lands keeps the banner hidden.
            if (bannerAd != null && visibleBanners.contains(tag)) {
                bannerAd.show();
            }
        }

        @Override
        public void onLoadError(int code, String message) {
            SdkContext.getInstance().sendEvent("onLoadError", "type", AdType.BANNER.code, "id", tag,
                    "code", code, "message", message);
        }

        @Override
        public void onShow() {
            SdkContext.getInstance().sendEvent("onShow", "type", AdType.BANNER.code, "id", tag);
        }

        @Override
        public void onShowError(int code, String message) {
            SdkContext.getInstance().sendEvent("onShowError", "type", AdType.BANNER.code, "id", tag,
                    "code", code, "message", message);
        }

        @Override
        public void onResize(int width, int height) {
            // Carries the size that BannerLoadListener reads after the banner view has been laid
            // out.
            SdkContext.getInstance().sendEvent("onResize", "type", AdType.BANNER.code, "id", tag,
                    "width", width, "height", height);
        }
    }

    /**
     * Events of the native ad with this tag. They go to JS with the tag as id.
     */
    public class NativeAdListener implements ZUNativeAdListener {

        public final int tag;

        public NativeAdListener(int tag) {
            this.tag = tag;
        }

        @Override
        public void onLoaded() {
            SdkContext.getInstance().sendEvent("onLoaded", "type", AdType.NATIVE.code, "id", tag);
            ZUNativeAd nativeAd = nativeAds.get(tag);
            // Same rule as for banners: the native ad appears only if its tag is in visibleNatives
            // when loading completes.
            if (nativeAd != null && visibleNatives.contains(tag)) {
                nativeAd.show();
            }
        }

        @Override
        public void onLoadError(int code, String message) {
            SdkContext.getInstance().sendEvent("onLoadError", "type", AdType.NATIVE.code, "id", tag,
                    "code", code, "message", message);
        }

        @Override
        public void onShow() {
            SdkContext.getInstance().sendEvent("onShow", "type", AdType.NATIVE.code, "id", tag);
        }

        @Override
        public void onShowError(int code, String message) {
            SdkContext.getInstance().sendEvent("onShowError", "type", AdType.NATIVE.code, "id", tag,
                    "code", code, "message", message);
        }
    }
}
