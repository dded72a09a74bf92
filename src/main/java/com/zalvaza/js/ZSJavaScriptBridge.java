/*
 * Exposes static methods that page script calls through the WebView JavaScript bridge, and
 * forwards those calls to the analytics, crash-report, clipboard, device-info and ad objects.
 * Event methods pass their arguments on to ZTSdk, ZDSdk and BuglyAgent. Ad methods share the
 * AdManager singleton: a create call registers an ad under an integer tag or an ad unit id, and
 * later show, hide, load, position and destroy calls look it up there, doing nothing when the key
 * is unknown. getSystemInfoStr and login cache their results, in the shared SdkContext map and in
 * LocalStore, so repeat calls reuse earlier values. Several methods cast the shared SdkState to
 * SdkInitState, so that concrete state must be the one installed.
 */
package com.zalvaza.js;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.banner.ZUBannerAd;
import com.zalvaza.ad.sdk.interstitial.ZUInterstitialAd;
import com.zalvaza.ad.sdk.natived.ZUNativeAd;
import com.zalvaza.ad.sdk.reward.ZURewardedVideoAd;
import com.zalvaza.ad.sdk.splash.ZUSplashAd;
import com.zalvaza.dmp.sdk.ZDSdk;
import com.zalvaza.lib.util.ZSUtils;
import com.zalvaza.sas.sdk.ZTSdk;
import com.zalvaza.sdk.config.AdPlatformConfig;
import com.zalvaza.sdk.ad.AdListener;
import com.zalvaza.sdk.ad.AdManager;
import com.zalvaza.sdk.ad.SplashAdListener;
import com.zalvaza.sdk.core.SdkContext;
import com.zalvaza.sdk.core.WxAuthCallback;
import com.zalvaza.sdk.listener.GameResult;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.sdk.storage.LocalStore;
import com.zalvaza.sdk.state.SdkInitState;
import com.zalvaza.sdk.state.SdkState;
import com.zalvaza.sdk.state.SdkStateHolder;
import com.zalvaza.sdk.wx.WxApiHolder;
import com.zalvaza.sdk.wx.WxAuthRunnable;
import com.zalvaza.thrid.bugly.BuglyAgent;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSJavaScriptBridge {

    /**
     * Read at class initialisation, so SdkContext.getInstance() must already be set up when script
     * first touches this class; its context, activity, debug flag and systemInfo map are read by
     * most methods below.
     */
    public static final SdkContext sdkContext = SdkContext.getInstance();
    /**
     * Captured once at class initialisation. reportError, getChannel and gameLoadResult cast it to
     * SdkInitState, which throws ClassCastException if another SdkState implementation is held.
     */
    public static final SdkState sdkState = SdkStateHolder.instance;

    @JavascriptInterface
    public static void activeEvent() {

    }

    /**
     * Tags crash reports with the user id first, then reports registration to ZTSdk with only the
     * id and to ZDSdk with all three arguments.
     */
    @JavascriptInterface
    public static void registerEvent(String userSource, String userId, boolean authorized) {
        BuglyAgent.setUserId(userId);
        ZTSdk.registerEvent(userId);
        ZDSdk.registerEvent(userSource, userId, authorized);
    }

    /**
     * Same fan-out as registerEvent, but for a login: crash-report user id first, then ZTSdk with
     * the id alone and ZDSdk with all three arguments.
     */
    @JavascriptInterface
    public static void loginEvent(String userSource, String userId, boolean authorized) {
        BuglyAgent.setUserId(userId);
        ZTSdk.loginEvent(userId);
        ZDSdk.loginEvent(userSource, userId, authorized);
    }

    /**
     * ZTSdk receives only order, item, currency and amount; ZDSdk receives every argument except
     * userSource.
     */
    @JavascriptInterface
    public static void payEvent(String userSource, String userId, String gameRole, String orderId,
                                int coinNum, String itemName, String currencyType,
                                boolean authorized, int amount) {
        ZTSdk.payEvent(orderId, itemName, currencyType, amount);
        ZDSdk.payEvent(userId, gameRole, orderId, coinNum, itemName, currencyType, authorized, amount);
    }

    @JavascriptInterface
    public static void nextDayStayEvent() {
        ZDSdk.nextDayStayEvent();
    }

    @JavascriptInterface
    public static void weekStayEvent() {
        ZDSdk.weekStayEvent();
    }

    /**
     * Expects JSON such as {"eventId":"lvl","params":{"n":3}}, which becomes customEvent("lvl",
     * {"n":3}). A missing or empty eventId returns without reporting. Missing params are passed as
     * null. Malformed JSON, or params that is not an object, is printed and the whole event is
     * dropped.
     */
    @JavascriptInterface
    public static void customEvent(String dataJson) {

        try {
            JSONObject dataObject = new JSONObject(dataJson);

            String eventId = "";
            JSONObject params = null;
            if (dataObject.has("eventId")) {
                eventId = dataObject.getString("eventId");
            }
            if (dataObject.has("params")) {
                params = dataObject.getJSONObject("params");
            }

            if (TextUtils.isEmpty(eventId)) {
                return;
            }

            ZDSdk.customEvent(eventId, params);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Missing title or info default to empty strings, so a report is still sent for {}; only JSON
     * that fails to parse stops the report.
     */
    @JavascriptInterface
    public static void reportError(String dataJson) {
        String title = "";
        String info = "";
        try {
            JSONObject dataObject = new JSONObject(dataJson);
            if (dataObject.has("title")) {
                title = dataObject.getString("title");
            }
            if (dataObject.has("info")) {
                info = dataObject.getString("info");
            }
            ((SdkInitState) sdkState).reportError(title, info);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A null, empty or unparseable dataJson leaves the map null, but the event is still sent with
     * its id, so bad parameters never cost the event itself.
     */
    @JavascriptInterface
    public static void onEvent(String id, String dataJson) {
        HashMap<String, Object> eventMap = null;
        if (!TextUtils.isEmpty(dataJson)) {
            try {
                // Any exception is swallowed here so that a parse failure degrades to null
                // parameters instead of escaping to the script caller.
                eventMap = JSON.parseObject(dataJson, HashMap.class);
            } catch (Exception ignored) {
            }
        }
        ZTSdk.onEvent(sdkContext.context, id, eventMap);
    }

    /**
     * Same parsing rules as onEvent: bad or empty JSON still starts the event, with null
     * parameters.
     */
    @JavascriptInterface
    public static void onEventBegin(String id, String dataJson) {
        HashMap<String, Object> eventMap = null;
        if (!TextUtils.isEmpty(dataJson)) {
            try {
                eventMap = JSON.parseObject(dataJson, HashMap.class);
            } catch (Exception ignored) {
            }
        }
        ZTSdk.onEventBegin(sdkContext.context, id, eventMap);
    }

    /**
     * Same parsing rules as onEvent; the id should match an earlier onEventBegin call.
     */
    @JavascriptInterface
    public static void onEventEnd(String id, String dataJson) {
        HashMap<String, Object> eventMap = null;
        if (!TextUtils.isEmpty(dataJson)) {
            try {
                eventMap = JSON.parseObject(dataJson, HashMap.class);
            } catch (Exception ignored) {
            }
        }
        ZTSdk.onEventEnd(sdkContext.context, id, eventMap);
    }

    @JavascriptInterface
    public static void onPageStart(String pageName) {
        ZTSdk.onPageStart(sdkContext.context, pageName);
    }

    @JavascriptInterface
    public static void onPageEnd(String pageName) {
        ZTSdk.onPageEnd(sdkContext.context, pageName);
    }

    /**
     * Wraps the single key/value pair in a one-entry object. If put throws JSONException, the
     * empty object is still reported.
     */
    @JavascriptInterface
    public static void reportCustomProperty(String key, String value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZTSdk.reportCustomProperty(sdkContext.context, jsonObject);
    }

    /**
     * Only the "wx" scope is handled; any other value returns without calling back. The status is
     * ERR_INIT when no API object is held, ERR_INSTALL when the app is not installed, and ERR_OK
     * otherwise. Both error cases report code -1 with the same message, so the callback cannot
     * tell them apart.
     */
    @JavascriptInterface
    public static void authorize(String scope) {
        if ("wx".equals(scope)) {
            Activity activity = sdkContext.activity;
            WxAuthCallback callback = new WxAuthCallback(sdkContext);
            IWXAPI wxApi = WxApiHolder.api;
            WxApiHolder.Status status = wxApi == null ? WxApiHolder.Status.ERR_INIT
                    : !wxApi.isWXAppInstalled() ? WxApiHolder.Status.ERR_INSTALL : WxApiHolder.Status.ERR_OK;
            if (status != WxApiHolder.Status.ERR_OK) {
                callback.onResult(-1, "\u5fae\u4fe1\u6ca1\u6709\u521d\u59cb\u5316");
            } else {
                // The callback is stored in the static holder before the runnable is posted, so
                // the result path can find it. runOnUiThread is needed because bridge methods run
                // on a WebView background thread, not the UI thread; activity must be non-null
                // here.
                WxApiHolder.authCallback = callback;
                activity.runOnUiThread(new WxAuthRunnable(""));
            }
        }
    }


    @JavascriptInterface
    public static void getClipboardData() {

    }


    /**
     * Replaces the primary clip with a plain-text clip; "test" is only the clip label, not part of
     * the copied content.
     */
    @JavascriptInterface
    public static void setClipboardData(String data) {
        ClipboardManager clipboard = (ClipboardManager) sdkContext.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("test", data);
        clipboard.setPrimaryClip(clip);
    }


    @JavascriptInterface
    public static boolean isAppDebug() {
        return sdkContext.debug;
    }


    /**
     * Builds the device description for script as Base64-encoded JSON. Static fields are computed
     * once into sdkContext.systemInfo. The mac, ip, bluetooth, location and wifi entries are
     * recomputed and overwritten on every call.
     */
    @JavascriptInterface
    public static String getSystemInfoStr() {
        // Runs only while the map is empty, normally on the first call. Later calls reuse these
        // values, so sizes measured here do not follow rotation or window changes.
        if (sdkContext.systemInfo.isEmpty()) {
            // 设备信息
            sdkContext.systemInfo.put("brand", Build.BRAND);
            sdkContext.systemInfo.put("model", Build.MODEL);

            // 屏幕信息
            Resources resources = sdkContext.context.getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            WindowManager windowManager = (WindowManager) sdkContext.context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics realMetrics;
            // Real metrics include system bars and need API 17. Below that the window metrics are
            // reused, so the screen and window sizes come out equal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                realMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(realMetrics);
            } else {
                realMetrics = metrics;
            }
            sdkContext.systemInfo.put("screenWidth", realMetrics.widthPixels);
            sdkContext.systemInfo.put("screenHeight", realMetrics.heightPixels);
            sdkContext.systemInfo.put("windowWidth", metrics.widthPixels);
            sdkContext.systemInfo.put("windowHeight", metrics.heightPixels);

            // 状态栏高度
            int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
            sdkContext.systemInfo.put("statusBarHeight", resources.getDimensionPixelSize(resId));

            // 语言
            sdkContext.systemInfo.put("language", Locale.getDefault().getLanguage());

            // app version
            PackageManager packageManager = sdkContext.context.getPackageManager();
            String versionName;
            try {
                versionName = packageManager.getPackageInfo(sdkContext.context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // A missing package entry reports an empty version name rather than failing the
                // whole call.
                versionName = "";
            }
            sdkContext.systemInfo.put("version", versionName);
            sdkContext.systemInfo.put("versionCode", ZSUtils.getVersionCode(sdkContext.context));

            // system
            sdkContext.systemInfo.put("system", Build.VERSION.RELEASE);

            // platform
            sdkContext.systemInfo.put("platform", "android");

            // SDKVersion
            sdkContext.systemInfo.put("SDKVersion", 1);

            final String oaid = ZSUtils.oaid;
            String imei = ZSUtils.getImei(sdkContext.context);
            String androidId = Settings.System.getString(sdkContext.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // This one specific ANDROID_ID value is treated as absent, so it is never added to the
            // map.
            if (androidId != null && androidId.equals("9774d56d682e549c")) {
                androidId = null;
            }

            // Identifiers are added only when non-empty, so script sees the key missing rather
            // than holding an empty string.
            if (!TextUtils.isEmpty(oaid)) {
                sdkContext.systemInfo.put("oaid", oaid);
            }
            if (!TextUtils.isEmpty(imei)) {
                sdkContext.systemInfo.put("imei", imei);
            }
            if (!TextUtils.isEmpty(androidId)) {
                sdkContext.systemInfo.put("androidId", androidId);
            }
        }

        {
            // mac
            String macAddress;
            // On API 23+ the MAC is read from the network interface that owns the address returned
            // by ZSUtils.getIpAddress. Any failure, such as no matching interface (null ni) or a
            // null hardware address, is caught and leaves an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StringBuilder buf = new StringBuilder();
                try {
                    String wifiIp = ZSUtils.getIpAddress(sdkContext.context);
                    NetworkInterface ni = NetworkInterface.getByInetAddress(InetAddress.getByName(wifiIp));
                    byte[] hwAddress = ni.getHardwareAddress();
                    for (byte b : hwAddress) {
                        // %02X on a Byte formats it as unsigned two-digit hex, so (byte)0xAB gives
                        // "AB:"; bytes 0x0A,0x1B build "0A:1B:" before the trailing colon is
                        // removed.
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                macAddress = buf.toString();
            } else {
                WifiManager wifi = (WifiManager) sdkContext.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                macAddress = wifi.getConnectionInfo().getMacAddress();
            }
            // This placeholder address is stored as null instead of its literal text.
            if ("02:00:00:00:00:00".equals(macAddress)) {
                macAddress = null;
            }
            sdkContext.systemInfo.put("mac", macAddress);
        }

        // ip
        sdkContext.systemInfo.put("ip", ZSUtils.getIpAddress(sdkContext.context));

        {
            // bluetooth
            boolean blueToothEnabled = false;
            // A device with no adapter counts as disabled rather than failing.
            BluetoothAdapter blueToothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (blueToothAdapter != null && blueToothAdapter.isEnabled()) {
                blueToothEnabled = true;
            }
            sdkContext.systemInfo.put("bluetoothEnabled", blueToothEnabled);
        }

        {
            // location
            LocationManager locationManager = (LocationManager) sdkContext.context.getSystemService(Context.LOCATION_SERVICE);
            // Location counts as enabled when either the GPS or the network provider is on.
            boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            sdkContext.systemInfo.put("locationEnabled", isGpsProviderEnabled || isNetProviderEnabled);
        }

        {
            // wifi
            ConnectivityManager connectivityManager = (ConnectivityManager) sdkContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // True only when a Wi-Fi network is connected, so a radio that is on but not
            // associated reports false.
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean wifiEnabled = networkInfo != null && networkInfo.isConnected();
            sdkContext.systemInfo.put("wifiEnabled", wifiEnabled);
        }

        // NO_WRAP keeps the output on one line; script must Base64-decode and then parse the JSON.
        String jsonString = JSON.toJSONString(sdkContext.systemInfo);
        return Base64.encodeToString(jsonString.getBytes(), Base64.NO_WRAP);
    }

    @JavascriptInterface
    public static int getVersionCode() {
        return ZSUtils.getVersionCode(sdkContext.context);
    }

    /**
     * Returns a stable device id: a stored zs_did if present, otherwise oaid, then IMEI, then a
     * stored random id. Once a non-empty id is saved, later calls return it even if oaid becomes
     * available. If every source yields an empty string, "" is stored and the next call
     * recomputes.
     */
    @JavascriptInterface
    public static String login() {

        // stored device id, else oaid, imei or a stored random id
        String deviceId = (String) LocalStore.getInstance(sdkContext.context).get("zs_did", "");
        if (TextUtils.isEmpty(deviceId)) {

            String oaid = ZSUtils.oaid;
            if (!TextUtils.isEmpty(oaid)) {
                deviceId = oaid;
            } else {

                String imei = ZSUtils.getImei(sdkContext.context);
                if (!TextUtils.isEmpty(imei)) {
                    deviceId = imei;
                } else {
                    // Random fallback: a UUID hashed to 32 lowercase hex MD5 characters, kept
                    // under "uuid" so it survives across calls until zs_did is set.
                    LocalStore localStore = LocalStore.getInstance(sdkContext.context);
                    deviceId = (String) localStore.get("uuid", "");
                    if (TextUtils.isEmpty(deviceId)) {
                        String randomId = UUID.randomUUID().toString();
                        if (TextUtils.isEmpty(randomId)) {
                            deviceId = "";
                        } else {
                            // MD5 hex of the random id
                            try {
                                byte[] digest = MessageDigest.getInstance("MD5").digest(randomId.getBytes());
                                StringBuilder hex = new StringBuilder();
                                for (byte b : digest) {
                                    // b & 0xff maps the signed byte to 0..255 before hex
                                    // conversion; one-digit results are left-padded, so 0x0A gives
                                    // "a" and then "0a", keeping the digest 32 characters long.
                                    String part = Integer.toHexString(b & 0xff);
                                    if (part.length() == 1) {
                                        part = "0" + part;
                                    }
                                    hex.append(part);
                                }
                                deviceId = hex.toString();
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                                deviceId = "";
                            }
                        }
                        localStore.put("uuid", deviceId);
                    }

                }
            }

            LocalStore.getInstance(sdkContext.context).put("zs_did", deviceId);
        }

        return deviceId;
    }

    @JavascriptInterface
    public static int getDMPConfig() {
        // Read from AdPlatformConfig's static field at call time, so script sees later changes to
        // it.
        return AdPlatformConfig.reportConfig;
    }

    @JavascriptInterface
    public static int getDMPMarket() {
        return AdPlatformConfig.reportChannel;
    }

    @JavascriptInterface
    public static void putBuglyUserData(String key, String value) {
        BuglyAgent.putUserData(sdkContext.context, key, value);
    }

    @JavascriptInterface
    public static String getChannel() {
        // The cast throws ClassCastException if sdkState is not an SdkInitState.
        return ((SdkInitState) sdkState).channel;
    }

    @JavascriptInterface
    public static void gameLoadResult() {
        // The loaded flag is set even when no GameResult is registered; onInit fires only if one
        // is already present.
        SdkInitState state = (SdkInitState) sdkState;
        state.gameLoaded = true;
        GameResult gameResult = state.gameResult;
        if (gameResult != null) {
            gameResult.onInit();
        }
    }

    /**
     * Each call builds a fresh splash ad, replaces adManager.splashAd with it and starts loading
     * at once; the listener is bound to the manager, not to this ad.
     */
    @JavascriptInterface
    public static void showSplash(String id, int width, int height, int left, int top) {
        AdManager adManager = AdManager.getInstance();
        ZUAdSlot adSlot = new ZUAdSlot.Builder().setAdUnitId(id).setLeft(left).setTop(top).setWidth(width).setHeight(height).build();
        adManager.splashAd = new ZUSplashAd(adManager.context, adSlot, new SplashAdListener(adManager));
        adManager.splashAd.load();
    }

    /**
     * Marks the tag visible before loading, so listener callbacks triggered by the load already
     * see it in visibleBanners. Unknown tags are ignored.
     */
    @JavascriptInterface
    public static void showBannerAd(int id) {
        AdManager adManager = AdManager.getInstance();
        ZUBannerAd bannerAd = adManager.bannerAds.get(id);
        if (bannerAd != null) {
            adManager.visibleBanners.add(id);
            bannerAd.load();
        }
    }

    @JavascriptInterface
    public static void hideBannerAd(int id) {
        AdManager adManager = AdManager.getInstance();
        ZUBannerAd bannerAd = adManager.bannerAds.get(id);
        if (bannerAd != null) {
            // Boxing selects remove(Object), removing the element equal to id rather than, on a
            // List, the one at index id.
            adManager.visibleBanners.remove(Integer.valueOf(id));
            bannerAd.hide();
        }
    }

    /**
     * Repositions an existing banner; unknown tags are ignored.
     */
    @JavascriptInterface
    public static void setBannerAdLeft(int id, int left) {
        AdManager adManager = AdManager.getInstance();
        ZUBannerAd bannerAd = adManager.bannerAds.get(id);
        if (bannerAd != null) {
            bannerAd.setLeft(left);
        }

    }

    @JavascriptInterface
    public static void setBannerAdTop(int id, int top) {
        AdManager adManager = AdManager.getInstance();
        ZUBannerAd bannerAd = adManager.bannerAds.get(id);
        if (bannerAd != null) {
            bannerAd.setTop(top);
        }

    }

    /**
     * Only the registry entry is removed, so later calls with this tag find nothing and do
     * nothing.
     */
    @JavascriptInterface
    public static void destroyBannerAd(int id) {
        AdManager adManager = AdManager.getInstance();
        adManager.bannerAds.remove(Integer.valueOf(id));
    }

    /**
     * Registers a banner without loading it; showBannerAd triggers the load. The counter is
     * incremented first, so with bannerCounter at 0 the first banner gets tag 1. In this code the
     * counter only grows, so tags are not reused.
     */
    @JavascriptInterface
    public static int createBannerAd(String id, int intervals, int left, int top, int width, int height) {

        AdManager adManager = AdManager.getInstance();

        adManager.bannerCounter++;

        int tag = adManager.bannerCounter;

        ZUAdSlot adSlot = new ZUAdSlot.Builder().setAdUnitId(id).setIntervals(intervals).setLeft(left).setTop(top).setWidth(width).setHeight(height).build();
        // The listener is an inner instance of adManager carrying the tag, which lets its
        // callbacks find this banner's entry.
        ZUBannerAd bannerAd = new ZUBannerAd(adManager.context, adSlot, adManager.new BannerAdListener(tag));
        adManager.bannerAds.put(tag, bannerAd);

        return tag;
    }


    /**
     * Marks the tag visible before loading, mirroring showBannerAd; unknown tags are ignored.
     */
    @JavascriptInterface
    public static void showNativeAd(int tag) {
        AdManager adManager = AdManager.getInstance();
        ZUNativeAd nativeAd = adManager.nativeAds.get(tag);
        if (nativeAd != null) {
            adManager.visibleNatives.add(tag);
            nativeAd.load();
        }
    }

    @JavascriptInterface
    public static void hideNativeAd(int tag) {
        AdManager adManager = AdManager.getInstance();
        ZUNativeAd nativeAd = adManager.nativeAds.get(tag);
        if (nativeAd != null) {
            // Boxing removes the matching value, not an index. After hiding, the ad is loaded
            // again while no longer listed as visible.
            adManager.visibleNatives.remove(Integer.valueOf(tag));
            nativeAd.hide();
            nativeAd.load();
        }
    }

    /**
     * Repositions an existing native ad; unknown tags are ignored.
     */
    @JavascriptInterface
    public static void setNativeAdLeft(int tag, int left) {
        AdManager adManager = AdManager.getInstance();
        ZUNativeAd nativeAd = adManager.nativeAds.get(tag);
        if (nativeAd != null) {
            nativeAd.setLeft(left);
        }
    }

    @JavascriptInterface
    public static void setNativeAdTop(int tag, int top) {
        AdManager adManager = AdManager.getInstance();
        ZUNativeAd nativeAd = adManager.nativeAds.get(tag);
        if (nativeAd != null) {
            nativeAd.setTop(top);
        }
    }

    /**
     * Drops only the registry entry; later calls with this tag do nothing.
     */
    @JavascriptInterface
    public static void destroyNativeAd(int tag) {
        AdManager adManager = AdManager.getInstance();
        adManager.nativeAds.remove(Integer.valueOf(tag));
    }

    /**
     * Native tags come from nativeCounter, separate from bannerCounter, so a banner and a native
     * ad can share the same tag number in their own maps.
     */
    @JavascriptInterface
    public static int createNativeAd(String id, int left, int top, int width, int height) {
        AdManager adManager = AdManager.getInstance();

        adManager.nativeCounter++;
        int tag = adManager.nativeCounter;
        ZUAdSlot adSlot = new ZUAdSlot.Builder().setAdUnitId(id).setLeft(left).setTop(top).setWidth(width).setHeight(height).build();

        AdManager.NativeAdListener listener = adManager.new NativeAdListener(tag);
        ZUNativeAd nativeAd = new ZUNativeAd(adManager.context, adSlot, listener);
        adManager.nativeAds.put(tag, nativeAd);
        return tag;
    }


    /**
     * Interstitials are keyed by ad unit id, so each unit holds at most one ad; unknown ids are
     * ignored.
     */
    @JavascriptInterface
    public static void showInterstitialAd(String adUnitId) {
        AdManager adManager = AdManager.getInstance();
        ZUInterstitialAd interstitialAd = adManager.interstitialAds.get(adUnitId);
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    /**
     * Starts loading a registered interstitial; unknown ids are ignored.
     */
    @JavascriptInterface
    public static void loadInterstitialAd(String adUnitId) {
        AdManager adManager = AdManager.getInstance();
        ZUInterstitialAd interstitialAd = adManager.interstitialAds.get(adUnitId);
        if (interstitialAd != null) {
            interstitialAd.load();
        }
    }

    /**
     * Drops only the map entry; later calls with this unit id do nothing until
     * createInterstitialAd runs again.
     */
    @JavascriptInterface
    public static void destroyInterstitialAd(String adUnitId) {
        AdManager adManager = AdManager.getInstance();
        adManager.interstitialAds.remove(adUnitId);
    }


    /**
     * Idempotent per unit id: a second create for the same id keeps the existing ad and its
     * listener.
     */
    @JavascriptInterface
    public static void createInterstitialAd(String adUnitId) {

        AdManager adManager = AdManager.getInstance();

        ZUInterstitialAd existingAd = adManager.interstitialAds.get(adUnitId);
        if (existingAd == null) {

            ZUAdSlot adSlot = new ZUAdSlot.Builder()
                    .setAdUnitId(adUnitId)
                    .build();
            ZUInterstitialAd interstitialAd = new ZUInterstitialAd(
                    adManager.context,
                    adSlot,
                    new AdListener(AdType.INTERSTITIAL.code, adUnitId)
            );
            adManager.interstitialAds.put(adUnitId, interstitialAd);
        }
    }

    /**
     * Every rewarded-video method runs sdkContext.getState().check() before looking up the ad,
     * unlike the interstitial methods.
     */
    @JavascriptInterface
    public static void showRewardedVideoAd(String adUnitId) {
        sdkContext.getState().check();
        AdManager adManager = AdManager.getInstance();
        ZURewardedVideoAd rewardedAd = adManager.rewardedAds.get(adUnitId);
        if (rewardedAd != null) {
            rewardedAd.show();
        }
    }

    /**
     * Same state check, then starts loading the registered ad; unknown ids are ignored.
     */
    @JavascriptInterface
    public static void loadRewardedVideoAd(String adUnitId) {
        sdkContext.getState().check();
        AdManager adManager = AdManager.getInstance();
        ZURewardedVideoAd rewardedAd = adManager.rewardedAds.get(adUnitId);
        if (rewardedAd != null) {
            rewardedAd.load();
        }
    }

    /**
     * Same state check, then drops only the map entry for this unit id.
     */
    @JavascriptInterface
    public static void destroyRewardedAd(String adUnitId) {
        sdkContext.getState().check();
        AdManager adManager = AdManager.getInstance();
        adManager.rewardedAds.remove(adUnitId);
    }

    /**
     * Idempotent per unit id, like createInterstitialAd, but the state check runs even when the ad
     * already exists.
     */
    @JavascriptInterface
    public static void createRewardedVideoAd(String adUnitId) {
        sdkContext.getState().check();

        AdManager adManager = AdManager.getInstance();
        ZURewardedVideoAd existingAd = adManager.rewardedAds.get(adUnitId);

        if (existingAd == null) {

            ZUAdSlot adSlot = new ZUAdSlot.Builder()
                    .setAdUnitId(adUnitId)
                    .build();

            AdListener listener = new AdListener(AdType.REWARDED_VIDEO.code, adUnitId);
            ZURewardedVideoAd rewardedAd = new ZURewardedVideoAd(
                    adManager.context,
                    adSlot,
                    listener
            );
            // The listener has to exist before the ad constructor runs, so its back-reference to
            // the ad can only be filled in afterwards.
            listener.ad = rewardedAd;
            adManager.rewardedAds.put(adUnitId, rewardedAd);
        }
    }
}
