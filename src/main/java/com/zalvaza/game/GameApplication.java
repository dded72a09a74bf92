package com.zalvaza.game;

import android.app.Application;

import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.ZSSdk;

/**
 * The app's start: initialises the SDK for the whole process.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ZSSdk.initSdk(this, new ZSConfig(BuildConfig.DEBUG));
    }
}
