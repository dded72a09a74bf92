/*
 * Gives each test class a config server started once per JVM. Helpers run the main looper until
 * the SDK reaches a state. After every test, a reset stops the HTTP queue and then clears the SDK
 * statics and the calls recorded by the library classes. Tests call awaitInit or idleUntil before
 * they read config, and resetProcessState can also be called inside a test to begin again as a new
 * process.
 */
package com.zalvaza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.msdk.api.TTAdsSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.tencent.stat.StatService;
import com.tendcloud.tenddata.TCAgent;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sdk.ad.AdManager;
import com.zalvaza.sdk.analytics.AnalyticsManager;
import com.zalvaza.sdk.analytics.StatTrackingHelper;
import com.zalvaza.sdk.analytics.TCAgentState;
import com.zalvaza.sdk.config.AdConfigStore;
import com.zalvaza.sdk.config.AdPlatformConfig;
import com.zalvaza.sdk.config.AppKeyConfig;
import com.zalvaza.sdk.core.SdkContext;
import com.zalvaza.sdk.http.HttpClient;
import com.zalvaza.sdk.state.SdkInitState;
import com.zalvaza.sdk.state.SdkStateHolder;
import com.zalvaza.sdk.storage.LocalStore;
import com.zalvaza.sdk.wx.WxApiHolder;
import com.zalvaza.server.ConfigServer;
import com.zalvaza.stub.channel.ChannelOneTracker;
import com.zalvaza.stub.channel.ChannelTwoTracker;

import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test in the real app: Robolectric creates GameApplication from the manifest, whose
 * SDK init posts to the config-server stand-in. The SDK keeps its state in statics, which
 * outlive a test in Robolectric's sandbox: they are put back to a fresh process's after each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ConfigServer server;

    @BeforeClass
    public static void startConfigServer() throws Exception {
        // The static field outlives a test class, so later classes reuse the running server, and
        // the URL stays as set.
        if (server == null) {
            server = new ConfigServer();
            System.setProperty("zs.config.url", server.start());
        }
    }

    /**
     * The holder is created with an SdkInitState, so this cast holds as long as no test replaces
     * it.
     */
    protected static SdkInitState state() {
        return (SdkInitState) SdkStateHolder.instance;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs the main-looper tasks posted so far, then sleeps 10 ms so that Volley's
        // background threads can post their results; a condition still false after 10 s fails the
        // test.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the server's config has initialised the SDK. */
    protected static void awaitInit() {
        idleUntil(() -> state().initialized);
    }

    @After
    public void resetProcessState() {
        // The queue is stopped first, so that no request still in flight delivers into the next
        // test after the statics below are cleared.
        if (HttpClient.instance != null && HttpClient.instance.queue != null) {
            HttpClient.instance.queue.cancelAll(request -> true);
            HttpClient.instance.queue.stop();
        }
        HttpClient.instance = null;
        // Only the instance is dropped and the preferences it wrote stay, so a reset inside a test
        // still finds what an earlier start cached.
        LocalStore.instance = null;
        AdManager.instance = null;
        SdkInitState state = state();
        state.application = null;
        state.appId = state.channel = null;
        // Back to a fresh process's defaults, so that awaitInit waits for this test's own init.
        state.debug = state.initialized = state.permissionGranted = false;
        state.gameLoaded = state.loadOnReady = false;
        state.logger = null;
        state.initResult = null;
        state.gameResult = null;
        SdkContext context = SdkContext.getInstance();
        context.jsCallbacks.clear();
        context.systemInfo.clear();
        context.activity = null;
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        analytics.initialized = false;
        analytics.reporter = null;
        analytics.environment = null;
        analytics.pendingEvents.clear();
        // The lists are cleared in place rather than replaced, so code already holding them sees
        // them empty.
        AdConfigStore.adInfoList.clear();
        AdConfigStore.rewardedVideoAdTypes.clear();
        AdConfigStore.ttAdAppId = AdConfigStore.txAdAppId = AdConfigStore.ksAdAppId = null;
        AdPlatformConfig.oceanEngineId = AdPlatformConfig.turboAppId = AdPlatformConfig.turboAppName = null;
        AdPlatformConfig.reportChannel = AdPlatformConfig.reportConfig = 0;
        AppKeyConfig.tdAppId = null;
        WxApiHolder.api = null;
        WxApiHolder.registered = false;
        WxApiHolder.authCallback = null;
        StatTrackingHelper.initialized = false;
        TCAgentState.initialized = false;
        ZSUtils.oaid = null;
        MdidSdkHelper.deviceOaid = null;
        // Drops the placements failed through failPlacement. The lines below empty the recorded
        // calls, so each test asserts only on its own calls.
        TTAdsSdk.clearFailures();
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        StatService.calls.clear();
        TCAgent.calls.clear();
        ChannelOneTracker.calls.clear();
        ChannelTwoTracker.calls.clear();
    }
}
