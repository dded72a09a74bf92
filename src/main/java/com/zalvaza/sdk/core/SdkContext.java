/*
 * Holds the process's SDK context in one instance created on first use, and turns SDK events into
 * JS calls: sendEvent builds a JSON object from alternating key and value arguments and hands the
 * same script string to each registered callback.
 */
package com.zalvaza.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.sdk.state.SdkState;
import com.zalvaza.sdk.state.SdkStateHolder;
import com.zalvaza.sdk.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide SDK context: the application context, the current activity and the JS callbacks
 * that SDK events are sent through.
 */
public class SdkContext {
    public static SdkContext instance;

    public Context context;
    public Activity activity;
    public String appId;
    public boolean debug;
    public Logger logger;
    public List<JSEvalCallback> jsCallbacks = new ArrayList<>();
    public HashMap<String, Object> systemInfo = new HashMap<>();

    public static SdkContext getInstance() {
        if (instance == null) {
            instance = new SdkContext();
        }
        return instance;
    }

    public SdkState getState() {
        return SdkStateHolder.instance;
    }

    /**
     * Sends {"event": event, key: value, ...} to JS as ZSSdk.onNativeEvent(json), through every
     * registered callback.
     */
    public void sendEvent(String event, Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            // Arguments are read in pairs, so a trailing key without a value is dropped: ("a", 1,
            // "b") puts only a.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // sendEvent("onAuthorize", "code", 0) yields
        // ZSSdk.onNativeEvent({"event":"onAuthorize","code":0}).
        String jsCode = "ZSSdk.onNativeEvent(" + json + ")";
        // A copy is iterated so that a callback which adds or removes callbacks while it runs
        // doesn't break the loop.
        for (JSEvalCallback callback : new ArrayList<>(jsCallbacks)) {
            callback.onCallJS(jsCode);
        }
    }
}
