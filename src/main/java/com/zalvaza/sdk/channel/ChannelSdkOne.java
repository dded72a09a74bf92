/*
 * Passes each ChannelReporter call unchanged to the matching static ChannelOneTracker method and
 * keeps no state of its own. init has the same five parameters as ChannelSdkTwo.init but passes
 * only four of them on, in the order context, appId, channel, debug. The two classes can therefore
 * be started through identical calls.
 */
package com.zalvaza.sdk.channel;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.stub.channel.ChannelOneTracker;

import org.json.JSONObject;

/**
 * report_channel 1: hands every call to the first channel's attribution SDK.
 */
public class ChannelSdkOne implements ChannelReporter {

    /**
     * Any appKey, null included, gives the same setup, because it is never read.
     */
    public void init(Context context, String appId, String appKey, String channel, boolean debug) {
        // This channel has no app key.
        ChannelOneTracker.init(context, appId, channel, debug);
    }

    @Override
    public void register(String pf, String userId, boolean isSuccess) {
        // isSuccess goes through as given, so failed registrations are reported as well as
        // successful ones.
        ChannelOneTracker.register(pf, userId, isSuccess);
    }

    @Override
    public void login(String pf, String userId, boolean isSuccess) {
        ChannelOneTracker.login(pf, userId, isSuccess);
    }

    @Override
    public void pay(String contentType, String contentName, String contentId, int contentNumber,
                    String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        // The eight arguments keep the interface's order, with currencyAmount last.
        ChannelOneTracker.pay(contentType, contentName, contentId, contentNumber, paymentChannel,
                currency, isSuccess, currencyAmount);
    }

    @Override
    public void nextDayStay() {
        ChannelOneTracker.nextDayStay();
    }

    @Override
    public void weekStay() {
        ChannelOneTracker.weekStay();
    }

    @Override
    public void customEvent(String eventName, JSONObject params) {
        ChannelOneTracker.customEvent(eventName, params);
    }

    @Override
    public void onPause(Activity activity) {
        ChannelOneTracker.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        ChannelOneTracker.onResume(activity);
    }
}
