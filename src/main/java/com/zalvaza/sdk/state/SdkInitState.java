package com.zalvaza.sdk.state;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAd;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAd;
import com.zalvaza.dmp.sdk.ZDConfig;
import com.zalvaza.dmp.sdk.ZDSdk;
import com.zalvaza.sas.sdk.ZTConfig;
import com.zalvaza.sas.sdk.ZTSdk;
import com.zalvaza.sdk.ad.AdManager;
import com.zalvaza.sdk.listener.GameResult;
import com.zalvaza.sdk.listener.ZSResult;
import com.zalvaza.sdk.util.Logger;

/**
 * Start-up state of the SDK: what the manifest gave, how far init and the permission step got,
 * and the results waiting for them.
 */
public class SdkInitState extends SdkState {
    public Application application;
    public String appId;
    public String channel;
    public boolean debug;
    public Logger logger;
    public boolean initialized;
    public boolean permissionGranted;
    public boolean gameLoaded;
    public boolean loadOnReady;
    public ZSResult initResult;
    public GameResult gameResult;

    /**
     * Sets initialized; once both init and the permission step are done, starts the analytics.
     */
    public static void markInitialized(SdkInitState state, boolean value) {
        state.initialized = value;
        if (value && state.permissionGranted) {
            state.onPermissionGranted();
        }
    }

    @Override
    public void check() {
        if (!initialized) {
            logger.error("sdk is not initialized");
        }
    }

    /**
     * Starts the analytics that need both the server config and the permissions.
     */
    public void onPermissionGranted() {
        ZTSdk.initSdk(application, new ZTConfig(channel, debug));
        ZDSdk.initSdk(application, new ZDConfig(appId, channel, debug));
    }

    /**
     * Loads every rewarded and interstitial ad created so far.
     */
    public void start() {
        AdManager adManager = AdManager.getInstance();
        for (ZURewardedVideoAd ad : adManager.rewardedAds.values()) {
            ad.load();
        }
        for (ZUInterstitialAd ad : adManager.interstitialAds.values()) {
            ad.load();
        }
    }

    public void reportError(String title, String info) {
        CrashReport.postCatchedException(new Exception(title + ": " + info));
    }
}
