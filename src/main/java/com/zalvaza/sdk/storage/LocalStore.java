/*
 * One SharedPreferences file, "zs_sdk", behind an instance created on first use. Reads return
 * whatever type was stored; writes take strings only and are applied asynchronously.
 */
package com.zalvaza.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the SDK, kept in SharedPreferences. One per process.
 */
public class LocalStore {
    public static LocalStore instance;

    public SharedPreferences preferences;

    public LocalStore(Context context) {
        preferences = context.getSharedPreferences("zs_sdk", Context.MODE_PRIVATE);
    }

    public static LocalStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the store never holds an activity.
            instance = new LocalStore(context.getApplicationContext());
        }
        return instance;
    }

    public Object get(String key) {
        return get(key, null);
    }

    public Object get(String key, Object defaultValue) {
        // Reads go through getAll(), so any stored type comes back as Object. A missing key gives
        // defaultValue, and get(key) gives null.
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : value;
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
