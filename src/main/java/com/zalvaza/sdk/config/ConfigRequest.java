/*
 * Fetches the SDK's remote configuration over Volley and applies it once. parseNetworkResponse
 * decodes the body using the charset named in Content-Type, and builds a cache entry from the
 * Cache-Control, Date, Expires, Last-Modified and ETag headers. deliverResponse reaches the init
 * state through the listener, which must be an HttpClient.ConfigListener whose config is an
 * AdConfigCallback. While that state is not initialized, it copies app ids, the ad unit list and
 * app settings from the JSON into static holders such as AdConfigStore and AdPlatformConfig. It
 * then starts the ad SDK, may begin loading, completes the init result and marks the state
 * initialized, whatever the body contained.
 */
package com.zalvaza.sdk.config;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.annotation.GuardedBy;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvaza.ad.sdk.ZUConfig;
import com.zalvaza.ad.sdk.ZUSdk;
import com.zalvaza.lib.util.ZSUtils;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.zalvaza.sdk.http.HttpClient;
import com.zalvaza.sdk.net.SdkInitCallback;
import com.zalvaza.sdk.listener.ZSResult;
import com.zalvaza.sdk.storage.LocalStore;
import com.zalvaza.sdk.util.Logger;
import com.zalvaza.sdk.state.AdConfigCallback;
import com.zalvaza.sdk.init.AdInfoComparator;
import com.zalvaza.sdk.state.SdkInitState;
import com.zalvaza.sdk.wx.WxApiHolder;
import com.zalvaza.sdk.wx.WxRefreshReceiver;
import com.zalvaza.sdk.model.AdInfo;
import com.zalvaza.sdk.model.AdNetwork;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.thrid.bugly.BuglyAgent;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定制化的 Request 请求
 *
 */
public class ConfigRequest extends Request<String> {

    /**
     * Lock for listener. deliverResponse reads the field while holding it, so that read is
     * synchronized with any other code that takes the same lock.
     */
    public final Object mLock = new Object();

    // 在其中保存 listener 信息
    @GuardedBy("mLock")
    @Nullable
    public Response.Listener<String> listener;

    /**
     * The success listener is kept here, and errorListener goes to Volley's Request and may be
     * null. deliverResponse casts listener to HttpClient.ConfigListener, so any other listener
     * type fails there.
     */
    public ConfigRequest(int method, String url, Response.Listener<String> listener,
                         @Nullable Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * 请求时返回的网络响应解析逻辑都在这里实现
     *
     */
    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        // Body decoding: ISO-8859-1 is used unless Content-Type names a charset.
        String parsed;
        try {
            byte[] data = response.data;
            Map<String, String> headers = response.headers;
            /*从 http 响应中解析响应数据，以 ISO-8859-1 为默认编码格式*/
            String charset = "ISO-8859-1";
            String contentType = headers.get("Content-Type");
            if (null != contentType) {
                String[] params = contentType.split(";");
                // The loop starts at index 1 because index 0 is the media type. For
                // "application/json; charset=UTF-8", params[1] trims to "charset=UTF-8", which
                // splits into ["charset", "UTF-8"], so charset becomes UTF-8. The key match is
                // exact, and a part without exactly one "=" is ignored.
                for (int i = 1; i < params.length; i++) {
                    String[] pair = params[i].trim().split("=");
                    if (pair.length == 2 && pair[0].equals("charset")) {
                        charset = pair[1];
                        break;
                    }
                }
            }
            // If the charset name is not supported, the catch decodes the same bytes with the
            // platform default charset.
            parsed = new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }


        // now is the base for both expiry times. serverDate stays 0 when the Date header is
        // missing.
        long now = System.currentTimeMillis();
        long serverDate = 0;
        Map<String, String> responseHeaders = response.headers;
        String dateHeader = responseHeaders.get("Date");
        if (null != dateHeader) {
            serverDate = HttpDate.parse(dateHeader);
        }

        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean mustRevalidate = false;
        boolean hasCacheControl = false;

        String cacheControlHeader = responseHeaders.get("Cache-Control");
        if (null != cacheControlHeader) {
            hasCacheControl = true;
            // Cache-Control is split on commas and each directive is trimmed before it is
            // compared.
            String[] tokens = cacheControlHeader.split(",");
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                // no-cache or no-store returns at once with a null cache entry, so Volley stores
                // nothing. Any remaining directives and the other headers are not read.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    // 不允许缓存
                    return Response.success(parsed, null);
                } else if (token.startsWith("max-age=")) {
                    // substring(8) skips "max-age=". A non-numeric value is ignored, and maxAge
                    // keeps 0 or an earlier max-age value.
                    try {
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                        // 忽略无法解析的值
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        // substring(23) skips "stale-while-revalidate=". A bad value is ignored in
                        // the same way.
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception e) {
                        // 忽略无法解析的值
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }
        String expiresHeader = responseHeaders.get("Expires");
        long expiresTime = 0;
        if (null != expiresHeader) {
            expiresTime = HttpDate.parse(expiresHeader);
        }
        String lastModifiedHeader = responseHeaders.get("Last-Modified");
        long lastModifiedTime = 0;
        if (null != lastModifiedHeader) {
            lastModifiedTime = HttpDate.parse(lastModifiedHeader);
        }
        String etagHeader = responseHeaders.get("ETag");
        long ttl;
        long softTtl;
        // When Cache-Control is present it takes priority over Expires. With max-age=60 and
        // stale-while-revalidate=30, softTtl is now+60000 and ttl is now+90000. must-revalidate
        // makes ttl equal softTtl, so no stale serving is allowed.
        if (hasCacheControl) {
            softTtl = now + maxAge * 1000;
            ttl = mustRevalidate ? softTtl : (softTtl + staleWhileRevalidate * 1000);
        } else if (serverDate > 0 && expiresTime >= serverDate) { // no cache-control header, use Date and Expires
            softTtl = ttl = now + (expiresTime - serverDate);
        } else {
            // A ttl of 0 marks the entry as already expired, so it is never served from cache
            // without a refresh.
            softTtl = ttl = 0;
        }

        // The cache entry holds the raw response bytes, not the decoded string.
        Cache.Entry cacheEntry = new Cache.Entry();
        cacheEntry.data = response.data;
        cacheEntry.etag = etagHeader;
        cacheEntry.serverDate = serverDate;
        cacheEntry.lastModified = lastModifiedTime;
        cacheEntry.ttl = ttl;
        cacheEntry.softTtl = softTtl;
        cacheEntry.responseHeaders = responseHeaders;
        cacheEntry.allResponseHeaders = response.allHeaders;

        return Response.success(parsed, cacheEntry);

    }


    /**
     * 请求结束后回调接口，这里用来处理 SDK 初始化配置
     * @param data 响应数据，
     */
    public void deliverResponse(String data) {
        Response.Listener<String> listenerTemp;
        // The listener is copied under the lock, and the local copy is used afterwards without
        // holding the lock.
        synchronized (mLock) {
            listenerTemp = listener;
        }
        if (listenerTemp != null) {
            // Both casts are preconditions. The listener must be an HttpClient.ConfigListener and
            // its config an AdConfigCallback, or a ClassCastException is thrown.
            SdkInitCallback config = ((HttpClient.ConfigListener) listenerTemp).config;
            if (config != null) {
                SdkInitState state = ((AdConfigCallback) config).state;
                Logger logger = state.logger;

                logger.debug("data=%s", data);

                // 在这里处理数据
                if (!state.initialized) {
                    // The configuration is parsed only while state.initialized is false. A body
                    // that is not JSON leaves jsonObject null, skips all parsing and goes straight
                    // to SDK start-up.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A JSON body without "code" is skipped the same way, with nothing copied.
                    if (jsonObject != null && jsonObject.has("code")) {
                        // A non-integer code keeps the default 0, so it is logged as an error like
                        // any value other than 200.
                        int code = 0;
                        try {
                            code = jsonObject.getInt("code");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (code != 200) {
                            logger.error("sdk init error，errCode=%d", code);
                        } else {
                            JSONObject dataObj = null;
                            try {
                                dataObj = jsonObject.getJSONObject("data");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (dataObj != null) {
                                try {
                                    // A missing app_info or param throws into the outer catch,
                                    // which skips every id below. Each id key is optional. The
                                    // first four ids catch their own read errors. From
                                    // ocean_engine_id on, a failed read aborts the remaining ids,
                                    // but the ad list parsing still runs.
                                    JSONObject appInfoObj = dataObj.getJSONObject("app_info");
                                    JSONObject param = appInfoObj.getJSONObject("param");
                                    if (param.has("tt_ad_app_id")) {
                                        try {
                                            AdConfigStore.ttAdAppId = param.getString("tt_ad_app_id");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (param.has("tx_ad_app_id")) {
                                        try {
                                            AdConfigStore.txAdAppId = param.getString("tx_ad_app_id");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (param.has("ks_ad_app_id")) {
                                        try {
                                            AdConfigStore.ksAdAppId = param.getString("ks_ad_app_id");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (param.has("td_app_id")) {
                                        try {
                                            AppKeyConfig.tdAppId = param.getString("td_app_id");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (param.has("ocean_engine_id")) {
                                        AdPlatformConfig.oceanEngineId = param.getString("ocean_engine_id");
                                    }
                                    if (param.has("turbo_app_id")) {
                                        AdPlatformConfig.turboAppId = param.getString("turbo_app_id");
                                        // turbo_app_name is read only when turbo_app_id is
                                        // present.
                                        if (param.has("turbo_app_name")) {
                                            AdPlatformConfig.turboAppName = param.getString("turbo_app_name");
                                        }
                                    }
                                    if (param.has("bugly_app_id")) {
                                        String buglyAppId = param.getString("bugly_app_id");
                                        PackageManager packageManager = state.application.getPackageManager();
                                        String versionName;
                                        try {
                                            // If the package is not found, versionName becomes "".
                                            // The version string passed on is then "." followed by
                                            // the version code.
                                            versionName = packageManager.getPackageInfo(state.application.getPackageName(), 0).versionName;
                                        } catch (PackageManager.NameNotFoundException e) {
                                            e.printStackTrace();
                                            versionName = "";
                                        }
                                        BuglyAgent.init(state.application, buglyAppId, state.channel, versionName + "." + ZSUtils.getVersionCode(state.application), state.debug);
                                    }
                                    if (param.has("wx_app_id")) {
                                        String wxAppId = param.getString("wx_app_id");
                                        Context context = state.application;
                                        // WxApiHolder.registered is checked and set here, so the
                                        // API and refresh receiver are set up at most once even if
                                        // this runs again. An empty id skips the setup.
                                        if (!TextUtils.isEmpty(wxAppId) && !WxApiHolder.registered) {
                                            WxApiHolder.api = WXAPIFactory.createWXAPI(context, wxAppId, true);
                                            WxApiHolder.api.registerApp(wxAppId);

                                            // 监听微信的刷新广播
                                            IntentFilter filter = new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
                                            context.registerReceiver(new WxRefreshReceiver(wxAppId), filter);
                                            WxApiHolder.registered = true;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The list is cleared before parsing. If ad_id_list is missing,
                                // the list stays empty. A JSONException partway through keeps the
                                // entries added before it.
                                AdConfigStore.adInfoList.clear();
                                try {
                                    JSONArray jsonArray = dataObj.getJSONArray("ad_id_list");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject adIdObj = jsonArray.getJSONObject(i);

                                        // An entry missing ad_union, ad_type or ad_unit_id, or
                                        // having null for any of them, is skipped.
                                        if (!adIdObj.has("ad_union")
                                                || adIdObj.isNull("ad_union")) {
                                            // ad_union 为空，则为无效数据
                                            continue;
                                        }

                                        if (!adIdObj.has("ad_type")
                                                || adIdObj.isNull("ad_type")) {
                                            // ad_type 为空，则为无效数据
                                            continue;
                                        }

                                        if (!adIdObj.has("ad_unit_id")
                                                || adIdObj.isNull("ad_unit_id")) {
                                            // ad_unit_id 为空，则为无效数据
                                            continue;
                                        }

                                        // ad_id and ecpm are optional and default to "" and 0.0.
                                        String ad_id = "";
                                        if (adIdObj.has("ad_id")
                                                && !adIdObj.isNull("ad_id")) {
                                            ad_id = adIdObj.getString("ad_id");
                                        }

                                        double ecpm = 0.0;
                                        if (adIdObj.has("ecpm")
                                                && !adIdObj.isNull("ecpm")) {
                                            ecpm = adIdObj.getDouble("ecpm");
                                        }

                                        // The integers in ad_union and ad_type are mapped through
                                        // AdNetwork.getType and AdType.getType. After the loop,
                                        // the list is sorted with AdInfoComparator using state.
                                        AdInfo adInfo = new AdInfo(ad_id, AdNetwork.getType(adIdObj.getInt("ad_union")), AdType.getType(adIdObj.getInt("ad_type")), adIdObj.getString("ad_unit_id"), ecpm);
                                        AdConfigStore.adInfoList.add(adInfo);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // 排序
                                Collections.sort(AdConfigStore.adInfoList, new AdInfoComparator(state));

                                // app_config 字段
                                try {
                                    JSONArray jsonArray = dataObj.getJSONArray("app_config");
                                    // Only the first element of app_config is read.
                                    JSONObject appConfigObject = jsonArray.getJSONObject(0);
                                    JSONArray rewardedVideoAdConfigArray = appConfigObject
                                            .getJSONArray("rewarded_video_ad_config");
                                    // The reward list is cleared only after app_config and
                                    // rewarded_video_ad_config are found. If either is missing,
                                    // the previous contents stay.
                                    AdConfigStore.rewardedVideoAdTypes.clear();
                                    for (int i = 0; i < rewardedVideoAdConfigArray
                                            .length(); i++) {
                                        AdNetwork type = AdNetwork
                                                .getType(rewardedVideoAdConfigArray.getInt(i));
                                        AdConfigStore.rewardedVideoAdTypes.add(
                                                type);
                                    }
                                    // The report settings are read after the reward list. If one
                                    // is missing, both this and any later field keep their old
                                    // values.
                                    AdPlatformConfig.reportChannel = appConfigObject.getInt("report_channel");
                                    AdPlatformConfig.reportConfig = appConfigObject.getInt("report_config");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The old "splash_data" key is removed, and the new splash record
                                // is written under "splash_data_2".
                                LocalStore.getInstance(state.application).remove("splash_data");
                                JSONObject splashJsonObject = new JSONObject();
                                try {
                                    splashJsonObject.put("bu_app_id", AdConfigStore.ttAdAppId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The sorted list is walked in order. A later BU or M splash entry
                                // overwrites an earlier one under the same key, so the last such
                                // entry in sorted order wins.
                                for (int i = 0; i < AdConfigStore.adInfoList.size(); i++) {
                                    AdInfo adInfo = AdConfigStore.adInfoList.get(i);
                                    if (adInfo.adType == AdType.SPLASH) {
                                        if (adInfo.network == AdNetwork.BU) {
                                            try {
                                                splashJsonObject.put("bu_splash", adInfo.params);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (adInfo.network == AdNetwork.M) {
                                            try {
                                                splashJsonObject.put("m_splash", adInfo.params);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                // The record holds bu_app_id plus, when found, bu_splash and
                                // m_splash.
                                LocalStore.getInstance(state.application).put("splash_data_2", splashJsonObject.toString());
                            }
                        }
                    }

                    // From here on, the code runs whenever the state was not yet initialized, even
                    // if the response had an error code or could not be parsed.
                    ZUSdk.initSdk(state.application, new ZUConfig.Builder()
                            .setAppId(state.appId).setDebug(state.debug).build());

                    // 如果开启了就绪就请求广告，在这里请求
                    if (state.loadOnReady) {
                        // Ad loading begins right after SDK start-up only when state.loadOnReady
                        // is set.
                        state.start();
                    }

                    // The caller's init result is completed only if one was supplied.
                    ZSResult sdkResult = state.initResult;
                    if (sdkResult != null) {
                        sdkResult.complete();
                    }
                    // The state is marked initialized as the last step, after the configuration is
                    // applied and the SDK is started.
                    SdkInitState.markInitialized(state, true);
                }
            }
        }
    }
}
