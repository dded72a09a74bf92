/*
 * Tests ZSSdk startup: initSdk asks the server for config, fills AdConfigStore, AdPlatformConfig
 * and AppKeyConfig, and caches the splash part in LocalStore under "splash_data_2". Init-result
 * callbacks wait for that answer, or for a usable splash cache, and analytics start only once both
 * init and afterPermission have happened. Helpers read logs under the ZSSdk tag, dump the ad list
 * in order, and restart the SDK with different manifest meta-data.
 */
package com.zalvaza.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tendcloud.tenddata.TCAgent;
import com.zalvaza.AppTestBase;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAd;
import com.zalvaza.sdk.ad.AdManager;
import com.zalvaza.sdk.bu.BuSplashAd;
import com.zalvaza.sdk.config.AdConfigStore;
import com.zalvaza.sdk.config.AdPlatformConfig;
import com.zalvaza.sdk.config.AppKeyConfig;
import com.zalvaza.sdk.http.HttpClient;
import com.zalvaza.sdk.model.AdInfo;
import com.zalvaza.sdk.storage.LocalStore;
import com.zalvaza.stub.channel.ChannelOneTracker;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class SdkInitTest extends AppTestBase {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static boolean logged(String m) {
        // Matches by prefix, so messages with trailing details still count.
        return ShadowLog.getLogsForTag("ZSSdk").stream().anyMatch(l -> l.msg.startsWith(m));
    }

    /**
     * Writes "adUnitId:params " for each entry in list order, so an empty unit id shows as
     * ":params".
     */
    static String params() {
        StringBuilder s = new StringBuilder();
        for (AdInfo a : AdConfigStore.adInfoList) {
            s.append(a.adUnitId).append(':').append(a.params).append(' ');
        }
        return s.toString();
    }

    static String calls(List<Object[]> l) {
        StringBuilder s = new StringBuilder();
        l.forEach(c -> s.append(Arrays.toString(c)));
        return s.toString();
    }

    @Test
    public void initFillsConfigFromServer() throws Exception {
        awaitInit();
        // The exact order and params of every configured entry are checked, including entries with
        // empty unit ids.
        assertEquals("reward_1:kw_reward_1 reward_1:bu_reward_1 splash_1:m_splash_2 reward_1:e_reward_1 "
                + ":bu_splash_1 reward_1:m_reward_1 full_1:m_full_1 :m_splash_1 inter_1:m_inter_1 "
                + "banner_1:m_banner_1 native_1:m_native_1 ", params());
        assertEquals("5100001 1100000001 520000001 TD0000000000000000000000000000001 180001 190001 wykyy 1 1",
                String.join(" ", AdConfigStore.ttAdAppId, AdConfigStore.txAdAppId, AdConfigStore.ksAdAppId,
                        AppKeyConfig.tdAppId, AdPlatformConfig.oceanEngineId, AdPlatformConfig.turboAppId,
                        AdPlatformConfig.turboAppName, "" + AdPlatformConfig.reportChannel,
                        "" + AdPlatformConfig.reportConfig));
        // Rewarded-video platforms are kept in this order.
        assertEquals("[KW, BU, E, M]", AdConfigStore.rewardedVideoAdTypes.toString());
        JSONObject c = new JSONObject((String) LocalStore.getInstance(app()).get("splash_data_2"));
        // The cache keeps only the splash app id and the two splash unit ids.
        assertEquals("5100001 bu_splash_1 m_splash_1",
                c.getString("bu_app_id") + " " + c.getString("bu_splash") + " " + c.getString("m_splash"));
        assertTrue(AdManager.getInstance().initialized);
    }

    static void restart(String id, String channel) {
        // Stopping the old queue keeps a late answer to a previous request from landing after the
        // restart.
        if (HttpClient.instance != null) {
            HttpClient.instance.queue.cancelAll(r -> true);
            HttpClient.instance.queue.stop();
            HttpClient.instance = null;
        }
        // initSdk reads ZS_APP_ID and ZS_APP_CHANNEL from the installed package's meta-data, so
        // changing them here changes what the restart sees.
        Bundle meta = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData;
        meta.putString("ZS_APP_ID", id);
        meta.putString("ZS_APP_CHANNEL", channel);
        ZSSdk.initSdk(app(), new ZSConfig(false));
    }

    @Test
    public void emptyAppIdOrChannelSendsNothing() {
        restart("", "ZS2B");
        // An empty app id stops init before any HttpClient is made.
        assertNull(HttpClient.instance);
        restart("wykyy", "");
        assertTrue(logged("ZS_APP_ID is empty") && logged("ZS_APP_CHANNEL is empty") && HttpClient.instance == null);
    }

    @Test
    public void unknownAppIdIsOnlyLogged() {
        restart("unknown", "ZS2B");
        awaitInit();
        // The server answers 404 for an unknown id. The SDK only logs it: the config stays empty
        // and nothing is cached.
        assertTrue(logged("sdk init error，errCode=404"));
        assertTrue(AdConfigStore.adInfoList.isEmpty() && AdConfigStore.ttAdAppId == null);
        assertNull(LocalStore.getInstance(app()).get("splash_data_2"));
    }

    @Test
    public void failedRequestIsLogged() {
        String url = System.getProperty("zs.config.url");
        // Removing "index" from the URL gives a path the server rejects; Volley reports a 4xx as
        // ClientError.
        System.setProperty("zs.config.url", url.replace("index", ""));
        try {
            ZSSdk.initSdk(app(), new ZSConfig(false));
            idleUntil(() -> logged("sdk init request failed: com.android.volley.ClientError"));
        } finally {
            System.setProperty("zs.config.url", url);
        }
    }

    @Test
    public void initResultWaitsForServerThenCompletesAtOnce() {
        // Arrays let the lambdas set flags from inside.
        boolean[] done = new boolean[2];
        ZSSdk.setInitResult(() -> done[0] = true);
        assertFalse(done[0]);
        awaitInit();
        assertTrue(done[0]);
        // Once init is done, a new callback runs at once, inside setInitResult.
        ZSSdk.setInitResult(() -> done[1] = true);
        assertTrue(done[1]);
    }

    @Test
    public void laterStartCompletesFromSplashCache() {
        awaitInit();
        // Clearing this state mimics a later start where only the splash cache is present.
        state().initialized = false;
        AdConfigStore.adInfoList.clear();
        AdConfigStore.ttAdAppId = null;
        AdManager.instance = null;
        boolean[] done = new boolean[2];
        ZSSdk.setInitResult(() -> done[0] = true);
        // The cache completes init inside setInitResult, and the list then holds only the two
        // splash entries.
        assertTrue(done[0] && AdManager.getInstance().initialized);
        assertEquals(":bu_splash_1 :m_splash_1 ", params());
        assertEquals("5100001", AdConfigStore.ttAdAppId);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ZUSplashAd splash = new ZUSplashAd(a, new ZUAdSlot.Builder().setAdUnitId("").build(), null);
        // The splash gets two adapters built from the cache, with BU first.
        assertEquals(2, splash.adList.size());
        assertTrue(splash.adList.get(0) instanceof BuSplashAd);
        // A cache without the splash fields does not count, so the callback waits for the server.
        LocalStore.getInstance(app()).put("splash_data_2", "{}");
        ZSSdk.setInitResult(() -> done[1] = true);
        assertFalse(done[1]);
    }

    @Test
    public void permissionBeforeInitStartsAnalyticsOnInit() {
        // Before init, afterPermission starts nothing; it takes another call after init to start
        // both trackers.
        ZSSdk.afterPermission();
        assertTrue(TCAgent.calls.isEmpty());
        awaitInit();
        ZSSdk.afterPermission();
        assertEquals("[init, 180001, ZS2B, false]", calls(ChannelOneTracker.calls));
        assertEquals("[init, TD0000000000000000000000000000001, ZS2B]", calls(TCAgent.calls));
    }

    @Test
    public void permissionAfterInitStartsAnalyticsOnce() {
        awaitInit();
        assertTrue(ChannelOneTracker.calls.isEmpty());
        ZSSdk.afterPermission();
        // A second call after init does not start the trackers again.
        ZSSdk.afterPermission();
        assertEquals("[init, 180001, ZS2B, false]", calls(ChannelOneTracker.calls));
        assertEquals("[init, TD0000000000000000000000000000001, ZS2B]", calls(TCAgent.calls));
    }
}
