/*
 * Passes each ChannelReporter call straight to the matching static ChannelTwoTracker method with
 * its arguments unchanged, and holds no fields. Unlike ChannelSdkOne, init hands on all five
 * parameters, including appKey, in the order context, appId, appKey, channel, debug.
 */
package com.zalvaza.sdk.channel;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.stub.channel.ChannelTwoTracker;

import org.json.JSONObject;

/**
 * report_channel 2: hands every call to the second channel's attribution SDK (app id and app name).
 */
public class ChannelSdkTwo implements ChannelReporter {

    public void init(Context context, String appId, String appKey, String channel, boolean debug) {
        // appKey goes on as the third argument; a null or empty key is passed as it is, since no
        // check is made here.
        ChannelTwoTracker.init(context, appId, appKey, channel, debug);
    }

    @Override
    public void register(String pf, String userId, boolean isSuccess) {
        ChannelTwoTracker.register(pf, userId, isSuccess);
    }

    @Override
    public void login(String pf, String userId, boolean isSuccess) {
        ChannelTwoTracker.login(pf, userId, isSuccess);
    }

    @Override
    public void pay(String contentType, String contentName, String contentId, int contentNumber,
                    String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        // The eight arguments keep the interface's order, with isSuccess before currencyAmount, as
        // in ChannelSdkOne.
        ChannelTwoTracker.pay(contentType, contentName, contentId, contentNumber, paymentChannel,
                currency, isSuccess, currencyAmount);
    }

    @Override
    public void nextDayStay() {
        ChannelTwoTracker.nextDayStay();
    }

    @Override
    public void weekStay() {
        ChannelTwoTracker.weekStay();
    }

    @Override
    public void customEvent(String eventName, JSONObject params) {
        ChannelTwoTracker.customEvent(eventName, params);
    }

    @Override
    public void onPause(Activity activity) {
        ChannelTwoTracker.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        ChannelTwoTracker.onResume(activity);
    }
}
