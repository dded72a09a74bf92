/*
 * Lists the calls every channel reporter must forward. These are the three account and payment
 * reports that AnalyticsManager also queues before init, two retention reports, named custom
 * events with JSON parameters, and the activity pause and resume hooks.
 */
package com.zalvaza.sdk.channel;

import android.app.Activity;

import org.json.JSONObject;

/**
 * A channel's attribution reporter, chosen by ZDSdk.initSdk from the server's report_channel.
 */
public interface ChannelReporter {

    void register(String pf, String userId, boolean isSuccess);

    void login(String pf, String userId, boolean isSuccess);

    void pay(String contentType, String contentName, String contentId, int contentNumber,
             String paymentChannel, String currency, boolean isSuccess, int currencyAmount);

    void nextDayStay();

    void weekStay();

    void customEvent(String eventName, JSONObject params);

    void onPause(Activity activity);

    void onResume(Activity activity);
}
