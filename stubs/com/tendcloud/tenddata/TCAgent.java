/*
 * Stand-in for the second analytics SDK's agent (com.tendcloud.tenddata.TCAgent). Nothing is
 * sent: each call is kept in `calls` as {method name, arguments...} (the Context argument left out).
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TCAgent {

    public static final List<Object[]> calls = new ArrayList<>();

    public static void init(Context context, String appId, String channel) {
        calls.add(new Object[]{"init", appId, channel});
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> map) {
        calls.add(new Object[]{"onEvent", eventId, label, map});
    }

    public static void onPageStart(Context context, String pageName) {
        calls.add(new Object[]{"onPageStart", pageName});
    }

    public static void onPageEnd(Context context, String pageName) {
        calls.add(new Object[]{"onPageEnd", pageName});
    }
}
