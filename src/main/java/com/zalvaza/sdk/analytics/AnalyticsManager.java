/*
 * Sends register, login and pay reports to reporter once initialized is true. Before that, each
 * call becomes a JSONObject holding a type field and its arguments, appended to pendingEvents. The
 * process shares one instance through getInstance. Whatever sets initialized must set reporter
 * first, because once the flag is true every call goes straight to reporter.
 */
package com.zalvaza.sdk.analytics;

import com.zalvaza.sdk.channel.ChannelReporter;
import com.zalvaza.sdk.env.SdkEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the channel reporter chosen by ZDSdk.initSdk. Register, login and pay calls made before
 * that are kept in pendingEvents, under the keys ZDSdk replays them from.
 */
public class AnalyticsManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AnalyticsManager instance = new AnalyticsManager();

    public SdkEnvironment environment;
    public ChannelReporter reporter;
    public boolean initialized;
    /**
     * Grows by one entry per call made before initialization; nothing in this class removes
     * entries.
     */
    public List<JSONObject> pendingEvents = new ArrayList<>();

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void register(String pf, String userId, boolean isSuccess) {
        if (!initialized) {
            cache("registerEvent", "pf", pf, "userId", userId, "isSuccess", isSuccess);
        } else {
            reporter.register(pf, userId, isSuccess);
        }
    }

    public void login(String pf, String userId, boolean isSuccess) {
        if (!initialized) {
            cache("loginEvent", "pf", pf, "userId", userId, "isSuccess", isSuccess);
        } else {
            reporter.login(pf, userId, isSuccess);
        }
    }

    public void pay(String contentType, String contentName, String contentId, int contentNumber,
                    String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        if (!initialized) {
            cache("payEvent", "contentType", contentType, "contentName", contentName,
                    "contentId", contentId, "contentNumber", contentNumber,
                    "paymentChannel", paymentChannel, "currency", currency,
                    "isSuccess", isSuccess, "currencyAmount", currencyAmount);
        } else {
            reporter.pay(contentType, contentName, contentId, contentNumber, paymentChannel,
                    currency, isSuccess, currencyAmount);
        }
    }

    /**
     * keyValues alternate key and value. A null value leaves its key out, so the replay skips
     * that event.
     */
    private void cache(String type, Object... keyValues) {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            for (int i = 0; i < keyValues.length; i += 2) {
                // Pairs are read two at a time, with keys at even indices cast to String; every
                // caller passes an even count, so i + 1 stays in range. For example,
                // register("qq", "u1", true) caches
                // {"type":"registerEvent","pf":"qq","userId":"u1","isSuccess":true}.
                object.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // The object is still added after a failure, holding whatever was put before it.
            e.printStackTrace();
        }
        pendingEvents.add(object);
    }
}
