/*
 * Stand-in for the statistics SDK's service (com.tencent.stat.StatService). Nothing is sent:
 * each call is kept in `calls` as {method name, arguments...} (the Context argument left out).
 * Starting fails with MtaSDkException for an empty app key.
 */
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;

public class StatService {

    public static final List<Object[]> calls = new ArrayList<>();

    public static void startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        if (appKey == null || appKey.isEmpty()) {
            throw new MtaSDkException("empty app key");
        }
        calls.add(new Object[]{"startStatService", appKey, sdkVersion});
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
        calls.add(new Object[]{"registerActivityLifecycleCallbacks"});
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        calls.add(new Object[]{"trackCustomKVEvent", eventId, properties});
    }

    public static void trackCustomBeginKVEvent(Context context, String eventId, Properties properties) {
        calls.add(new Object[]{"trackCustomBeginKVEvent", eventId, properties});
    }

    public static void trackCustomEndKVEvent(Context context, String eventId, Properties properties) {
        calls.add(new Object[]{"trackCustomEndKVEvent", eventId, properties});
    }

    public static void reportCustomProperty(Context context, JSONObject properties) {
        calls.add(new Object[]{"reportCustomProperty", properties});
    }
}
