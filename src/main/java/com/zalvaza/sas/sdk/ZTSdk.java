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

/**
 * Static facade over two analytics backends. Each call reaches only the backends whose initialized
 * flag is set, so calls made before initSdk, or after a backend failed to start, are dropped
 * without error.
 */
public class ZTSdk {

    public static void setAppDuration(long j) {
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

        // This flag is shared with StatTrackingHelper and keeps a repeated initSdk call from
        // starting MTA a second time.
        if (StatTrackingHelper.initialized) {
            // MTA statistics already started
        } else {
            String StatAppId = "";
            if (!TextUtils.isEmpty(StatAppId)) {

                StatConfig.setDebugEnable(debug);

                StatConfig.setInstallChannel(channel);
                try {
                    StatService.startStatService(application, StatAppId, "3.7.1");
                    // This is set only if startStatService returns normally. On MtaSDkException it
                    // stays false and MTA tracking calls are skipped, but the lifecycle callbacks
                    // below are still registered.
                    StatTrackingHelper.initialized = true;
                } catch (MtaSDkException th) {
                }


                StatService.registerActivityLifecycleCallbacks(application);

                if (debug) {
                    MidService.requestMid(application, new MidRequestCallback());
                }
            }
        }

        String account = AppKeyConfig.tdAppId;
        String tcChannel = sdkConfig.getChannel();

        // TalkingData starts only when both the app key and the channel are non-empty. Otherwise
        // its flag stays false and page and event calls skip it.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(tcChannel)) {
            TCAgent.init(application, account, tcChannel);
            TCAgentState.initialized = true;
        }
    }

    /**
     * 注册事件
     *
     * @param event String
     */
    public static void registerEvent(String event) {

    }

    /**
     * 登录事件
     *
     * @param event String
     */
    public static void loginEvent(String event) {

    }

    /**
     * 支付事件
     *
     * @param account  String
     * @param money    String
     * @param order    String
     * @param currency int
     */
    public static void payEvent(String account, String money, String order, int currency) {

    }

    /**
     * 自定义事件
     *
     * @param activity   Context
     * @param event      String
     * @param properties HashMap<String, Object>
     */
    public static void onEvent(Context activity, String event, HashMap<String, Object> properties) {

        // The conversion runs even when MTA is off. TalkingData gets the original map, not the
        // converted Properties.
        Properties mProperties = StatTrackingHelper.toProperties(properties);
        if (StatTrackingHelper.initialized) {
            StatService.trackCustomKVEvent(activity, event, mProperties);
        }

        if (TCAgentState.initialized) {
            TCAgent.onEvent(activity, event, null, properties);
        }
    }

    /**
     * 自定义事件, 统计时长
     *
     * @param activity   Context
     * @param event      String
     * @param properties HashMap<String, Object>
     */
    public static void onEventBegin(Context activity, String event, HashMap<String, Object> properties) {
        // Timed events go to MTA only. TalkingData is not told about them.
        Properties mProperties = StatTrackingHelper.toProperties(properties);
        if (StatTrackingHelper.initialized) {
            StatService.trackCustomBeginKVEvent(activity, event, mProperties);
        }
    }

    /**
     * 事件结束(和onEventBegin匹配使用)
     *
     * @param activity   Context
     * @param event      String
     * @param properties HashMap<String, Object>
     */
    public static void onEventEnd(Context activity, String event, HashMap<String, Object> properties) {
        Properties mProperties = StatTrackingHelper.toProperties(properties);
        if (StatTrackingHelper.initialized) {
            StatService.trackCustomEndKVEvent(activity, event, mProperties);
        }
    }

    /**
     * Page tracking goes to TalkingData only.
     */
    public static void onPageStart(Context context, String pageName) {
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
    public static void reportCustomProperty(Context activity, JSONObject jsonObject) {
        if (StatTrackingHelper.initialized) {
            StatService.reportCustomProperty(activity, jsonObject);
        }

    }
}
