/*
 * Drives the ad API as the game's JS does, through the ZSJavaScriptBridge statics, against the app
 * once its config is in, and checks the JS events each step sends. start registers a callback that
 * collects each script. events runs the main looper and flattens what came in, so each step is
 * asserted as one string. TTAdsSdk.failPlacement makes a placement fail with a given code and
 * message, which lets the tests follow the fall-through between networks.
 */
package com.zalvaza.ads;

import static com.zalvaza.js.ZSJavaScriptBridge.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.TTAdsSdk;
import com.zalvaza.AppTestBase;
import com.zalvaza.game.MainActivity;
import com.zalvaza.sdk.ZSSdk;
import com.zalvaza.sdk.ad.AdManager;
import com.zalvaza.sdk.ad.BannerAd;
import com.zalvaza.sdk.ad.FullVideoAd;
import com.zalvaza.sdk.ad.NativeAd;
import com.zalvaza.sdk.ad.RewardedVideoAd;
import com.zalvaza.sdk.ad.SplashAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends AppTestBase {
    List<String> js = new ArrayList<>();
    MainActivity activity;
    AdManager ads;

    void start() {
        awaitInit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ads = AdManager.getInstance();
        // Every script sent to JS lands in js, in order, until events clears it.
        ZSSdk.onJSEvent(js::add);
    }

    /** Idles the main looper; the JS events since the last call, as their values. */
    String events() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder b = new StringBuilder();
        for (String s : js) {
            // 20 is the length of "ZSSdk.onNativeEvent("; with the closing ")" also dropped, the
            // rest is the event's JSON. Each event becomes its values in key order followed by
            // '|', so one with values onLoaded, 3 and reward_1 gives "onLoaded 3 reward_1 |".
            JSONObject o = new JSONObject(s.substring(20, s.length() - 1));
            for (Iterator<String> k = o.keys(); k.hasNext(); ) {
                b.append(o.get(k.next())).append(' ');
            }
            b.append('|');
        }
        js.clear();
        return b.toString();
    }

    @Test
    public void rewardedVideoFallsThroughAndReloadsAfterClose() throws Exception {
        start();
        // Only the kw placement fails, so the load still succeeds once, from bu_reward_1, with no
        // error event.
        TTAdsSdk.failPlacement("kw_reward_1", 5, "kw");
        createRewardedVideoAd("reward_1");
        Object ad = ads.rewardedAds.get("reward_1");
        // A second create with the same id keeps the first object.
        createRewardedVideoAd("reward_1");
        assertSame(ad, ads.rewardedAds.get("reward_1"));
        loadRewardedVideoAd("reward_1");
        assertEquals("onLoaded 3 reward_1 |", events());
        assertEquals("bu_reward_1", ((RewardedVideoAd) ads.rewardedAds.get("reward_1").currentAd).unitId);
        showRewardedVideoAd("reward_1");
        // The close is reported with true, and the ad loads again afterwards without a new
        // loadRewardedVideoAd.
        assertEquals("onShow 3 reward_1 |onClose 3 reward_1 true |onLoaded 3 reward_1 |", events());
        destroyRewardedAd("reward_1");
        // After destroy the entry is gone, and showing it sends no event.
        showRewardedVideoAd("reward_1");
        assertNull(ads.rewardedAds.get("reward_1"));
        assertEquals("", events());
    }

    @Test
    public void rewardedVideoLoadErrors() throws Exception {
        start();
        // The ad is created while the manager is uninitialised, so its load fails with code -1 and
        // that message.
        ads.initialized = false;
        createRewardedVideoAd("reward_1");
        ads.initialized = true;
        loadRewardedVideoAd("reward_1");
        assertEquals("onLoadError 3 reward_1 -1 初始化失败 |", events());
        destroyRewardedAd("reward_1");
        for (String p : new String[]{"kw", "bu", "e", "m"}) {
            // Each error code is the name's length, so kw and bu give 2 and e and m give 1; "1 m"
            // shows that, once all four fail, the m placement's failure is the one reported.
            TTAdsSdk.failPlacement(p + "_reward_1", p.length(), p);
        }
        createRewardedVideoAd("reward_1");
        // An id with no ad entry reports -1 and "no ad".
        createRewardedVideoAd("none");
        loadRewardedVideoAd("none");
        loadRewardedVideoAd("reward_1");
        assertEquals("onLoadError 3 none -1 no ad |onLoadError 3 reward_1 1 m |", events());
    }

    @Test
    public void interstitialAndFullVideo() throws Exception {
        start();
        createInterstitialAd("inter_1");
        Object ad = ads.interstitialAds.get("inter_1");
        createInterstitialAd("inter_1");
        assertSame(ad, ads.interstitialAds.get("inter_1"));
        // full_1 is created through the interstitial call, yet it comes out as a FullVideoAd.
        createInterstitialAd("full_1");
        loadInterstitialAd("inter_1");
        loadInterstitialAd("full_1");
        assertEquals("onLoaded 2 inter_1 |onLoaded 2 full_1 |", events());
        showInterstitialAd("inter_1");
        showInterstitialAd("full_1");
        ((FullVideoAd) ads.interstitialAds.get("full_1").currentAd).listener.onVideoComplete();
        // Only the video whose completion was reported closes with true.
        assertEquals("onShow 2 inter_1 |onClose 2 inter_1 false |onShow 2 full_1 |onClose 2 full_1 true |", events());
        // Showing full_1 again without a load gives a show error, and showing the destroyed
        // inter_1 gives no event.
        showInterstitialAd("full_1");
        destroyInterstitialAd("inter_1");
        showInterstitialAd("inter_1");
        assertEquals("onShowError 2 full_1 -1 加载 |", events());
        // The next video is closed before its end: the earlier play's completion is not reported.
        loadInterstitialAd("full_1");
        assertEquals("onLoaded 2 full_1 |", events());
        showInterstitialAd("full_1");
        assertEquals("onShow 2 full_1 |onClose 2 full_1 false |", events());
    }

    @Test
    public void bannersShowMoveHideAndDrop() throws Exception {
        start();
        // Banner ids count up from 1 with each create, even for the same unit id.
        assertEquals(1, createBannerAd("banner_1", 0, 10, 20, 300, 100));
        assertEquals(2, createBannerAd("banner_1", 0, 10, 20, 300, 100));
        setBannerAdLeft(1, 33);
        setBannerAdTop(1, 44);
        showBannerAd(1);
        showBannerAd(2);
        hideBannerAd(2);
        String e = events();
        // startsWith is used because more events may follow; banner 1 reports a resize to 300 by
        // 50 after it is shown.
        assertTrue(e, e.startsWith("onLoaded 1 1 |onShow 1 1 |onLoaded 1 2 |onResize 1 1 300 50 |"));
        FrameLayout c1 = ((BannerAd) ads.bannerAds.get(1).currentAd).container;
        FrameLayout c2 = ((BannerAd) ads.bannerAds.get(2).currentAd).container;
        assertEquals(View.VISIBLE, c1.getVisibility());
        assertEquals(View.GONE, c2.getVisibility());
        // The left and top set before show are applied to the container.
        assertEquals(33, c1.getLeft());
        assertEquals(44, c1.getTop());
        setBannerAdLeft(1, 50);
        // Runs the posted move before the container's left is read.
        events();
        assertEquals(50, c1.getLeft());
        hideBannerAd(1);
        assertEquals(View.GONE, c1.getVisibility());
        destroyBannerAd(1);
        assertNull(ads.bannerAds.get(1));
        TTAdsSdk.failPlacement("m_banner_1", 9, "b");
        // Ids aren't reused: with 1 destroyed and 2 still there, the next id is 3, and its load
        // fails with the code and message given to failPlacement.
        assertEquals(3, createBannerAd("banner_1", 0, 10, 20, 300, 100));
        showBannerAd(3);
        assertEquals("onLoadError 1 3 9 b |", events());
    }

    @Test
    public void nativeAdsShowHideReloadsHidden() throws Exception {
        start();
        // Native ad ids also count up from 1.
        assertEquals(1, createNativeAd("native_1", 10, 20, 300, 200));
        setNativeAdLeft(1, 33);
        setNativeAdTop(1, 44);
        showNativeAd(1);
        assertEquals("onLoaded 5 1 |onShow 5 1 |", events());
        FrameLayout c = ((NativeAd) ads.nativeAds.get(1).currentAd).container;
        assertEquals(View.VISIBLE, c.getVisibility());
        assertEquals(33, c.getLeft());
        assertEquals(44, c.getTop());
        hideNativeAd(1);
        // Hiding sends a fresh onLoaded, because the hidden ad is loaded again.
        assertEquals("onLoaded 5 1 |", events());
        assertEquals(View.GONE, c.getVisibility());
        // hide() drops the loaded ad: showing it without a new load is an error, not a stale view.
        ads.nativeAds.get(1).hide();
        ads.nativeAds.get(1).show();
        assertEquals("onShowError 5 1 -1 加载 |", events());
        assertEquals(View.GONE, c.getVisibility());
        // The next id is 2 while ad 1 still exists.
        assertEquals(2, createNativeAd("native_1", 10, 20, 300, 200));
        destroyNativeAd(1);
        assertNull(ads.nativeAds.get(1));
    }

    @Test
    public void splashFromJs() throws Exception {
        start();
        showSplash("splash_1", 300, 400, 0, 0);
        // The splash loads and shows in one call, and its container is added to the activity's
        // content view.
        assertEquals("onLoaded 4 splash_1 |onShow 4 splash_1 |", events());
        FrameLayout c = ((SplashAd) ads.splashAd.currentAd).container;
        assertSame(activity.findViewById(android.R.id.content), c.getParent());
        assertEquals(1, c.getChildCount());
        // One simulated second later the splash closes with true, and its container is emptied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("onClose 4 splash_1 true |", events());
        assertEquals(0, c.getChildCount());
        // A failing splash placement reports its code and message as a load error.
        TTAdsSdk.failPlacement("m_splash_2", 7, "x");
        showSplash("splash_1", 300, 400, 0, 0);
        assertEquals("onLoadError 4 splash_1 7 x |", events());
    }
}
