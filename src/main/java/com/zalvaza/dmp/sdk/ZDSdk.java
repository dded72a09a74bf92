/*
 * Static front over the shared AnalyticsManager singleton. initSdk sets the environment, picks a
 * channel reporter from AdPlatformConfig.reportChannel, marks the manager initialized and then
 * replays the JSON events held in pendingEvents. The retention and lifecycle hooks reach the
 * reporter only once initialized is true. Register, login and pay go straight to the manager with
 * no check here. customEvent calls the reporter with no check, so it needs initSdk to have
 * installed one first.
 */
package com.zalvaza.dmp.sdk;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.sdk.config.AdPlatformConfig;
import com.zalvaza.sdk.analytics.AnalyticsManager;
import com.zalvaza.sdk.channel.ChannelSdkOne;
import com.zalvaza.sdk.channel.ChannelSdkTwo;
import com.zalvaza.sdk.env.SdkEnvironment;

import org.json.JSONException;
import org.json.JSONObject;

public class ZDSdk {
    public static AnalyticsManager analyticsManager = AnalyticsManager.getInstance();

    public static void initSdk(Context context, ZDConfig config) {
        // The second flag is true only when the app id is exactly the string "999"; for example,
        // app id "999" with debug off gives (false, true).
        analyticsManager.environment = new SdkEnvironment(config.isDebug(), "999".equals(config.getAppId()));
        String channel = config.getChannel();
        boolean debug = config.isDebug();
        // Report channel 1 or 2 chooses the reporter. Any other value leaves the reporter
        // untouched, but initialized is still set to true below.
        int reportChannel = AdPlatformConfig.reportChannel;
        if (reportChannel == 1) {
            ChannelSdkOne channelSdkOne = new ChannelSdkOne();
            analyticsManager.reporter = channelSdkOne;
            channelSdkOne.init(context, AdPlatformConfig.oceanEngineId, "", channel, debug);
        } else if (reportChannel == 2) {
            ChannelSdkTwo channelSdkTwo = new ChannelSdkTwo();
            analyticsManager.reporter = channelSdkTwo;
            channelSdkTwo.init(context, AdPlatformConfig.turboAppId, AdPlatformConfig.turboAppName, channel, debug);
        }
        // Set before the replay loop, so the manager calls below already run with initialized
        // true.
        analyticsManager.initialized = true;
        // 补发初始化之前缓存的事件
        for (int i = 0; i < analyticsManager.pendingEvents.size(); i++) {
            // Each queued entry names its kind in "type"; only registerEvent, loginEvent and
            // payEvent are replayed, and any other type is ignored.
            JSONObject object = analyticsManager.pendingEvents.get(i);
            // A missing key or wrongly typed value throws JSONException, which skips only that
            // event after printing the trace.
            try {
                if ("registerEvent".equals(object.getString("type"))) {
                    analyticsManager.register(object.getString("pf"), object.getString("userId"), object.getBoolean("isSuccess"));
                } else if ("loginEvent".equals(object.getString("type"))) {
                    analyticsManager.login(object.getString("pf"), object.getString("userId"), object.getBoolean("isSuccess"));
                } else if ("payEvent".equals(object.getString("type"))) {
                    // The JSON keys map one-to-one onto pay's parameters in the same order, with
                    // contentNumber and currencyAmount read as ints.
                    analyticsManager.pay(object.getString("contentType"), object.getString("contentName"),
                            object.getString("contentId"), object.getInt("contentNumber"),
                            object.getString("paymentChannel"), object.getString("currency"),
                            object.getBoolean("isSuccess"), object.getInt("currencyAmount"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Cleared after the loop, so events that failed to parse are discarded rather than kept
        // for a later init.
        analyticsManager.pendingEvents.clear();
    }

    public static void nextDayStayEvent() {
        // Before initSdk these retention events are dropped, not queued.
        if (analyticsManager.initialized) {
            analyticsManager.reporter.nextDayStay();
        }
    }

    public static void weekStayEvent() {
        if (analyticsManager.initialized) {
            analyticsManager.reporter.weekStay();
        }
    }

    public static void registerEvent(String pf, String userId, boolean isSuccess) {
        analyticsManager.register(pf, userId, isSuccess);
    }

    public static void loginEvent(String pf, String userId, boolean isSuccess) {
        analyticsManager.login(pf, userId, isSuccess);
    }

    public static void payEvent(String contentType, String contentName, String contentId, int contentNumber, String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        analyticsManager.pay(contentType, contentName, contentId, contentNumber, paymentChannel, currency, isSuccess, currencyAmount);
    }

    public static void customEvent(String customEventName, JSONObject customEventParams) {
        analyticsManager.reporter.customEvent(customEventName, customEventParams);
    }

    public static void onPause(Activity activity) {
        // Lifecycle forwarding is skipped entirely until initSdk has run.
        if (analyticsManager.initialized) {
            analyticsManager.reporter.onPause(activity);
        }
    }

    public static void onResume(Activity activity) {
        if (analyticsManager.initialized) {
            analyticsManager.reporter.onResume(activity);
        }
    }

}
