/*
 * Stand-in for the first channel's attribution SDK, used by com.zalvaza.sdk.channel.ChannelSdkOne.
 * Nothing is sent: each call is kept in `calls` as {method name, arguments...} (the Context
 * argument left out).
 */
package com.zalvaza.stub.channel;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChannelOneTracker {

    public static final List<Object[]> calls = new ArrayList<>();

    public static void init(Context context, String appId, String channel, boolean debug) {
        calls.add(new Object[]{"init", appId, channel, debug});
    }

    public static void register(String pf, String userId, boolean isSuccess) {
        calls.add(new Object[]{"register", pf, userId, isSuccess});
    }

    public static void login(String pf, String userId, boolean isSuccess) {
        calls.add(new Object[]{"login", pf, userId, isSuccess});
    }

    public static void pay(String contentType, String contentName, String contentId, int contentNumber,
                           String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        calls.add(new Object[]{"pay", contentType, contentName, contentId, contentNumber, paymentChannel,
                currency, isSuccess, currencyAmount});
    }

    public static void nextDayStay() {
        calls.add(new Object[]{"nextDayStay"});
    }

    public static void weekStay() {
        calls.add(new Object[]{"weekStay"});
    }

    public static void customEvent(String eventName, JSONObject params) {
        calls.add(new Object[]{"customEvent", eventName, params});
    }

    public static void onPause(Activity activity) {
        calls.add(new Object[]{"onPause", activity});
    }

    public static void onResume(Activity activity) {
        calls.add(new Object[]{"onResume", activity});
    }
}
