/*
 * Static entry point of the SDK. initSdk fills the shared SdkInitState and SdkContext from the
 * manifest meta-data and the config. When both the app id and the channel are present, it
 * registers lifecycle callbacks, starts the Mdid helper and, unless the state is already
 * initialized, posts app_id and channel to the config endpoint, with AdConfigCallback handling the
 * reply. setInitResult and setGameResult either fire their callback at once, when the matching
 * flag is set, or park it on the state for later. afterPermission records a permission grant a
 * single time.
 */
package com.zalvaza.sdk;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.zalvaza.ad.sdk.ZUConfig;
import com.zalvaza.ad.sdk.ZUSdk;
import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.sdk.core.SdkContext;
import com.zalvaza.sdk.config.AdConfigStore;
import com.zalvaza.sdk.http.HttpClient;
import com.zalvaza.sdk.http.HttpRequest;
import com.zalvaza.sdk.listener.GameResult;
import com.zalvaza.sdk.listener.ZSResult;
import com.zalvaza.sdk.model.AdInfo;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.sdk.state.ActivityLifecycleCallbacks;
import com.zalvaza.sdk.state.AdConfigCallback;
import com.zalvaza.sdk.state.MdidInitCallback;
import com.zalvaza.sdk.state.SdkInitState;
import com.zalvaza.sdk.state.SdkState;
import com.zalvaza.sdk.state.SdkStateHolder;
import com.zalvaza.sdk.storage.LocalStore;
import com.zalvaza.sdk.util.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSSdk {

    /**
     * Every method casts this to SdkInitState, so the holder's instance must be of that type or
     * each call throws ClassCastException.
     */
    public static SdkState sdkState = SdkStateHolder.instance;

    /**
     * A missing meta-data bundle leaves appId and channel unset, which then stops at the empty-id
     * check below.
     */
    public static void initSdk(Application application, ZSConfig config) {
        SdkInitState state = (SdkInitState) sdkState;
        state.application = application;
        state.debug = config.isDebug();
        try {
            ApplicationInfo applicationInfo = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData != null) {
                state.appId = applicationInfo.metaData.getString("ZS_APP_ID");
                state.channel = applicationInfo.metaData.getString("ZS_APP_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is only printed, and init continues with whatever appId and channel
            // the state already held.
            e.printStackTrace();
        }
        // The second Logger flag is true only when the app id equals "999"; the SdkContext logger
        // gets the same two flags.
        state.logger = new Logger(state.debug, "999".equals(state.appId));
        SdkContext sdkContext = SdkContext.getInstance();
        sdkContext.context = application.getApplicationContext();
        sdkContext.appId = state.appId;
        sdkContext.debug = state.debug;
        sdkContext.logger = new Logger(state.debug, "999".equals(state.appId));
        // The app id is checked first, so when both values are empty only its error is logged. In
        // either case no lifecycle callbacks, Mdid init or config request happen.
        if (TextUtils.isEmpty(state.appId)) {
            state.logger.error("ZS_APP_ID is empty");
        } else if (TextUtils.isEmpty(state.channel)) {
            state.logger.error("ZS_APP_CHANNEL is empty");
        } else {
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks(state));
            try {
                // The returned code is only logged, and an exception from the helper is printed
                // without stopping the config request.
                int code = MdidSdkHelper.InitSdk(state.application, true, new MdidInitCallback(state));
                state.logger.debug("code=%d", code);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a state not yet marked initialized fetches the ad config, and AdConfigCallback
            // receives the reply together with the same state.
            if (!state.initialized) {
                HashMap<String, String> headers = new HashMap<>();
                HashMap<String, String> params = new HashMap<>();
                params.put("app_id", state.appId);
                params.put("channel", state.channel);
                HttpRequest request = new HttpRequest();
                // The system property zs.config.url, when set, replaces the default endpoint.
                request.url = System.getProperty("zs.config.url", "https://config.example/api/ad_config/index");
                request.headers = headers;
                request.params = params;
                request.method = Request.Method.POST;
                request.timeout = 20;
                // The shared HttpClient is created on first use and reused by later calls.
                if (HttpClient.instance == null) {
                    HttpClient.instance = new HttpClient();
                }
                HttpClient.instance.send(state.application, request, new AdConfigCallback(state));
            }
        }
    }

    /**
     * If init has finished, the callback completes immediately. Otherwise a cached splash config
     * under key splash_data_2 lets the ad SDK start now. Without that cache, or when the cache
     * fails to parse, the callback is stored in initResult for later completion.
     */
    public static void setInitResult(ZSResult result) {
        SdkInitState state = (SdkInitState) sdkState;
        if (state.initialized) {
            if (result != null) {
                result.complete();
            }
        } else {
            String splashData = (String) LocalStore.getInstance(state.application).get("splash_data_2");
            if (TextUtils.isEmpty(splashData)) {
                state.initResult = result;
            } else {
                // 有缓存的开屏配置时直接初始化广告SDK
                try {
                    JSONObject object = new JSONObject(splashData);
                    // getString throws when bu_app_id, bu_splash or m_splash is absent, which
                    // lands in the catch. Values assigned before the throw, such as ttAdAppId,
                    // keep what was set.
                    AdConfigStore.ttAdAppId = object.getString("bu_app_id");
                    String buSplash = object.getString("bu_splash");
                    if (!TextUtils.isEmpty(buSplash)) {
                        // An empty splash id adds nothing; each non-empty one becomes a SPLASH
                        // entry for its network with an empty first argument and 0.0.
                        AdConfigStore.adInfoList.add(new AdInfo("", AdNetwork.BU,
                                AdType.SPLASH, buSplash, 0.0));
                    }
                    String mSplash = object.getString("m_splash");
                    if (!TextUtils.isEmpty(mSplash)) {
                        AdConfigStore.adInfoList.add(new AdInfo("", AdNetwork.M,
                                AdType.SPLASH, mSplash, 0.0));
                    }
                    ZUSdk.initSdk(state.application,
                            new ZUConfig.Builder().setAppId(state.appId).setDebug(state.debug).build());
                    if (result != null) {
                        result.complete();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    state.initResult = result;
                }
            }
        }
    }

    /**
     * Same pattern as setInitResult: onInit fires now if the game is loaded, otherwise the
     * callback replaces any earlier one in state.gameResult.
     */
    public static void setGameResult(GameResult result) {
        SdkInitState state = (SdkInitState) sdkState;
        if (state.gameLoaded) {
            if (result != null) {
                result.onInit();
            }
        } else {
            state.gameResult = result;
        }
    }

    public static void offJSEvent(JSEvalCallback callback) {
        SdkContext.getInstance().jsCallbacks.remove(callback);
    }

    public static void onJSEvent(JSEvalCallback callback) {
        SdkContext.getInstance().jsCallbacks.add(callback);
    }

    /**
     * Only the first call has an effect, because it sets the flag. onPermissionGranted runs only
     * if init had already completed at that moment.
     */
    public static void afterPermission() {
        SdkInitState state = (SdkInitState) sdkState;
        if (!state.permissionGranted) {
            if (state.initialized) {
                state.onPermissionGranted();
            }
            state.permissionGranted = true;
        }
    }
}
