/*
 * Wraps two analytics libraries, Tencent MTA (StatService) and TalkingData (TCAgent), behind
 * static calls. initSdk must run first: it reads the channel and debug flag from ZTConfig, starts
 * each library and records success in the shared flags StatTrackingHelper.initialized and
 * TCAgentState.initialized. Every forwarding method checks those flags, so calls made before
 * initSdk, or for a library that did not start, are dropped silently. Custom events go to both
 * libraries, timed events and custom properties only to MTA, and page views only to TalkingData.
 */
package com.zalvaza.sas.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mid.api.MidService;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.tendcloud.tenddata.TCAgent;
import com.zalvaza.sdk.config.AppKeyConfig;
import com.zalvaza.sdk.analytics.MidRequestCallback;
import com.zalvaza.sdk.analytics.StatTrackingHelper;
import com.zalvaza.sdk.analytics.TCAgentState;

import java.util.HashMap;
import java.util.Properties;

import org.json.JSONObject;

public class ZTSdk {

    public static void setAppDuration(long duration) {
    }

    /**
     * 初始化SDK
     *
     * @param application Application
     * @param sdkConfig   ZTConfig
     */
    public static void initSdk(Application application, ZTConfig sdkConfig) {

        String channel = sdkConfig.getChannel();

        boolean debug = sdkConfig.isDebug();

        // The shared flag stops MTA from being configured and started a second time when initSdk
        // is called again.
        if (StatTrackingHelper.initialized) {
            // MTA statistics already started
        } else {
            String statAppId = "";
            if (!TextUtils.isEmpty(statAppId)) {

                // Debug mode and install channel are set on StatConfig before startStatService, so
                // the service starts with them.
                StatConfig.setDebugEnable(debug);

                StatConfig.setInstallChannel(channel);
                try {
                    StatService.startStatService(application, statAppId, "3.7.1");
                    // The flag is set only after startStatService returns; if it throws
                    // MtaSDkException the flag stays false and later MTA tracking calls are
                    // skipped.
                    StatTrackingHelper.initialized = true;
                } catch (MtaSDkException e) {
                }


                StatService.registerActivityLifecycleCallbacks(application);

                // The MID is requested only in debug mode.
                if (debug) {
                    MidService.requestMid(application, new MidRequestCallback());
                }
            }
        }

        String tdAppId = AppKeyConfig.tdAppId;

        // TextUtils.isEmpty also treats null as empty, so a null app id or null channel leaves
        // TalkingData unstarted and its flag false.
        if (!TextUtils.isEmpty(tdAppId) && !TextUtils.isEmpty(channel)) {
            TCAgent.init(application, tdAppId, channel);
            TCAgentState.initialized = true;
        }
    }

    /**
     * 注册事件
     *
     * @param userId String
     */
    public static void registerEvent(String userId) {

    }

    /**
     * 登录事件
     *
     * @param userId String
     */
    public static void loginEvent(String userId) {

    }

    /**
     * 支付事件
     *
     * @param orderId      String
     * @param itemName     String
     * @param currencyType String
     * @param amount       int
     */
    public static void payEvent(String orderId, String itemName, String currencyType, int amount) {

    }

    /**
     * 自定义事件
     *
     * @param context    Context
     * @param event      String
     * @param properties HashMap<String, Object>
     */
    public static void onEvent(Context context, String event, HashMap<String, Object> properties) {

        // The map is converted before the flag check, even when MTA is not started; TalkingData
        // receives the original map, not the Properties.
        Properties kvProperties = StatTrackingHelper.toProperties(properties);
        if (StatTrackingHelper.initialized) {
            StatService.trackCustomKVEvent(context, event, kvProperties);
        }

        if (TCAgentState.initialized) {
            TCAgent.onEvent(context, event, null, properties);
        }
    }

    /**
     * 自定义事件, 统计时长
     *
     * @param context    Context
     * @param event      String
     * @param properties HashMap<String, Object>
     */
    public static void onEventBegin(Context context, String event, HashMap<String, Object> properties) {
        // Timed events reach MTA only; call onEventEnd with the same event name to close the span.
        Properties kvProperties = StatTrackingHelper.toProperties(properties);
        if (StatTrackingHelper.initialized) {
            StatService.trackCustomBeginKVEvent(context, event, kvProperties);
        }
    }

    /**
     * 事件结束(和onEventBegin匹配使用)
     *
     * @param context    Context
     * @param event      String
     * @param properties HashMap<String, Object>
     */
    public static void onEventEnd(Context context, String event, HashMap<String, Object> properties) {
        Properties kvProperties = StatTrackingHelper.toProperties(properties);
        if (StatTrackingHelper.initialized) {
            StatService.trackCustomEndKVEvent(context, event, kvProperties);
        }
    }

    public static void onPageStart(Context context, String pageName) {
        // Page tracking reaches TalkingData only; pair each onPageStart with an onPageEnd using
        // the same pageName.
        if (TCAgentState.initialized) {
            TCAgent.onPageStart(context, pageName);
        }
    }

    public static void onPageEnd(Context context, String pageName) {

        if (TCAgentState.initialized) {
            TCAgent.onPageEnd(context, pageName);
        }

    }

    /**
     * 自定义事件（额外参数）
     */
    public static void reportCustomProperty(Context context, JSONObject jsonObject) {
        // Custom properties reach MTA only and are ignored when MTA is not started.
        if (StatTrackingHelper.initialized) {
            StatService.reportCustomProperty(context, jsonObject);
        }

    }
}
