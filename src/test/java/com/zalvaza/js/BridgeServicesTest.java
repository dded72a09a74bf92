/*
 * Tests for the static bridge methods that JavaScript calls, covering channel trackers,
 * TalkingData, Bugly, WeChat login, the clipboard, device info and the device id. Fakes record
 * each call as an Object[]; s() joins the records so a whole sequence is checked with one string.
 * Several tests depend on the order of init and ZSSdk.afterPermission: events sent earlier are
 * held or dropped, then replayed once both have happened. The expected ids match the config values
 * checked in SdkInitTest.
 */
package com.zalvaza.js;

import static com.zalvaza.js.ZSJavaScriptBridge.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tendcloud.tenddata.TCAgent;
import com.zalvaza.AppTestBase;
import com.zalvaza.game.BuildConfig;
import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.ZSSdk;
import com.zalvaza.sdk.config.AppKeyConfig;
import com.zalvaza.sdk.http.HttpClient;
import com.zalvaza.sdk.storage.LocalStore;
import com.zalvaza.sdk.wx.WxApiHolder;
import com.zalvaza.stub.channel.ChannelOneTracker;
import com.zalvaza.stub.channel.ChannelTwoTracker;
import com.zalvaza.wykyy.wxapi.WXEntryActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class BridgeServicesTest extends AppTestBase {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Each call becomes "[a, b]" and calls are joined with ';'. An empty list gives "".
     */
    static String s(List<Object[]> calls) {
        return calls.stream().map(Arrays::toString).collect(Collectors.joining(";"));
    }

    @Test
    public void channelEventsCachedUntilInitThenDirect() {
        // A live activity is needed so the pause and resume callbacks reach the tracker.
        ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).setup();
        registerEvent("wx", "u1", true);
        // Stay events sent before init are absent from the result below, while register, login and
        // pay sent then are replayed after init.
        nextDayStayEvent();
        weekStayEvent();
        loginEvent("wx", "u2", false);
        payEvent("wx", "u2", "role", "o1", 6, "gem", "CNY", true, 600);
        awaitInit();
        a.pause().resume();
        // Even after init, nothing reaches the tracker until afterPermission, including the pause
        // and resume just done.
        assertEquals("", s(ChannelOneTracker.calls));
        ZSSdk.afterPermission();
        loginEvent("qq", "u3", true);
        nextDayStayEvent();
        weekStayEvent();
        // An empty eventId is dropped; only e1 is recorded, with its params as JSON text.
        customEvent("{\"eventId\":\"\",\"params\":{}}");
        customEvent("{\"eventId\":\"e1\",\"params\":{\"a\":1}}");
        a.pause().resume();
        assertEquals("[init, 180001, ZS2B, false];[register, wx, u1, true];[login, wx, u2, false];"
                + "[pay, u2, role, o1, 6, gem, CNY, true, 600];[login, qq, u3, true];[nextDayStay];"
                + "[weekStay];[customEvent, e1, {\"a\":1}];[onPause, " + a.get() + "];[onResume, "
                + a.get() + "]", s(ChannelOneTracker.calls));
        // report_channel 1 sends everything to channel one and nothing to channel two.
        assertEquals("", s(ChannelTwoTracker.calls));
    }

    @Test
    public void reportChannelTwoPicksSecondReporter() throws Exception {
        registerEvent("wx", "u1", true);
        // The first config request is dropped; the SDK asks again and gets these values.
        HttpClient.instance.queue.cancelAll(r -> true);
        File old = server.dataFile, f = File.createTempFile("cfg", ".json");
        f.deleteOnExit();
        // The replace relies on the exact text of the server's data file; if it does not match,
        // the values stay 1 and the asserts fail.
        Files.writeString(f.toPath(), Files.readString(old.toPath()).replace(
                "\"report_channel\": 1, \"report_config\": 1", "\"report_channel\": 2, \"report_config\": 3"));
        server.dataFile = f;
        try {
            ZSSdk.initSdk(RuntimeEnvironment.getApplication(), new ZSConfig(false));
            awaitInit();
        } finally {
            // Restored in finally so later tests read the original config.
            server.dataFile = old;
        }
        assertEquals(2, getDMPMarket());
        assertEquals(3, getDMPConfig());
        ZSSdk.afterPermission();
        // Channel two's init carries the turbo app id and name, and the register sent before init
        // is replayed after it.
        assertEquals("[init, 190001, wykyy, ZS2B, false];[register, wx, u1, true]", s(ChannelTwoTracker.calls));
        assertEquals("", s(ChannelOneTracker.calls));
    }

    @Test
    public void talkingDataGetsEventMapsAndPages() {
        // A page start sent before init and permission is not recorded.
        onPageStart("p0");
        awaitInit();
        ZSSdk.afterPermission();
        onEvent("e1", "{\"a\":1}");
        // Bad JSON and an empty string still send the event, with a null map; valid JSON turns
        // into a map, shown as {a=1}.
        onEvent("e2", "{bad");
        onEvent("e3", "");
        onPageStart("p1");
        onPageEnd("p1");
        assertEquals("[init, TD0000000000000000000000000000001, ZS2B];[onEvent, e1, null, {a=1}];"
                + "[onEvent, e2, null, null];[onEvent, e3, null, null];[onPageStart, p1];[onPageEnd, p1]",
                s(TCAgent.calls));
    }

    @Test
    public void talkingDataNeedsAppIdAndChannel() {
        awaitInit();
        // A null app id keeps TalkingData from starting.
        AppKeyConfig.tdAppId = null;
        ZSSdk.afterPermission();
        AppKeyConfig.tdAppId = "TD1";
        // An empty channel also keeps it from starting. The flag is cleared so the second
        // afterPermission call is not taken as a repeat.
        state().channel = "";
        state().permissionGranted = false;
        ZSSdk.afterPermission();
        onPageStart("p");
        assertEquals("", s(TCAgent.calls));
    }

    @Test
    public void buglyGetsConfigUserDataAndErrors() {
        awaitInit();
        // App id, channel and version come from the config and app info once init is done.
        assertEquals("b0000001 ZS2B 1.0.0.1",
                CrashReport.getAppID() + " " + CrashReport.getAppChannel() + " " + CrashReport.getAppVer());
        registerEvent("wx", "bu1", true);
        assertEquals("bu1", CrashReport.getUserId());
        loginEvent("wx", "bu2", true);
        assertEquals("bu2", CrashReport.getUserId());
        putBuglyUserData("lvl", "7");
        assertEquals("7", CrashReport.getUserData(ctx, "lvl"));
        reportError("{\"title\":\"T9\",\"info\":\"I9\"}");
        // Bugly keeps each caught exception in its crash table (in the database it opened
        // first in this JVM) before uploading it.
        idleUntil(() -> {
            try {
                // getActiveDatabases is private and static, so it is called by reflection with a
                // null receiver.
                Method m = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
                m.setAccessible(true);
                for (Object db : (List<?>) m.invoke(null)) {
                    // Databases without the t_cr table throw SQLiteException, which is ignored so
                    // the scan goes on to the next one.
                    try (Cursor c = ((SQLiteDatabase) db).rawQuery("select _dt from t_cr", null)) {
                        while (c.moveToNext()) {
                            // ISO-8859-1 maps each byte to one char, so the text "T9: I9" (title,
                            // colon, info) can be found inside the binary blob.
                            if (new String(c.getBlob(0), ISO_8859_1).contains("T9: I9")) {
                                return true;
                            }
                        }
                    } catch (SQLiteException e) {
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return false;
        });
    }

    @Test
    public void wechatAuthorizeReportsToJs() {
        List<String> js = new ArrayList<>();
        List<Object> sent = new ArrayList<>();
        ZSSdk.onJSEvent(js::add);
        // Two calls before the WeChat API is set, one before init and one after, both send the
        // same -1 error.
        authorize("wx");
        awaitInit();
        authorize("wx");
        Robolectric.buildActivity(Activity.class).setup();
        // The proxy records each sendReq, and answers handleIntent with errCode -4 and code C7. It
        // returns true for every method.
        WxApiHolder.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
                    if (m.getName().equals("sendReq")) {
                        sent.add(args[0]);
                    } else if (m.getName().equals("handleIntent")) {
                        SendAuth.Resp r = new SendAuth.Resp();
                        r.errCode = -4;
                        r.code = "C7";
                        ((IWXAPIEventHandler) args[1]).onResp(r);
                    }
                    return true;
                });
        authorize("wx");
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        // Creating WXEntryActivity passes its intent to handleIntent, which gives the response,
        // and the activity finishes within create.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
        String m = "ZSSdk.onNativeEvent({\"event\":\"onAuthorize\",\"code\":";
        String e = m + "-1,\"message\":\"\u5fae\u4fe1\u6ca1\u6709\u521d\u59cb\u5316\"})";
        // For the -4 response the message field carries the code C7.
        assertEquals(Arrays.asList(e, e, m + "-4,\"message\":\"C7\"})"), js);
    }

    @Test
    public void clipboardAndAppAndDeviceInfo() throws Exception {
        awaitInit();
        setClipboardData("hi");
        assertEquals("hi", ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText());
        // The system info is Base64 of a JSON object; flag 0 is Base64.DEFAULT.
        JSONObject o = new JSONObject(new String(Base64.decode(getSystemInfoStr(), 0)));
        DisplayMetrics d = ctx.getResources().getDisplayMetrics();
        // Screen and window sizes both equal the display metrics.
        assertEquals(Build.BRAND + Build.MODEL + d.widthPixels + d.heightPixels + d.widthPixels
                        + d.heightPixels + Locale.getDefault().getLanguage() + "1.0.0 1 android",
                o.getString("brand") + o.get("model") + o.get("screenWidth") + o.get("screenHeight")
                        + o.get("windowWidth") + o.get("windowHeight") + o.get("language")
                        + o.get("version") + " " + o.get("versionCode") + " " + o.get("platform"));
        assertEquals(1, getVersionCode());
        assertEquals("ZS2B", getChannel());
        assertEquals(BuildConfig.DEBUG, isAppDebug());
        // Both report values are 1 in the default server config.
        assertEquals(1, getDMPConfig());
        assertEquals(1, getDMPMarket());
    }

    @Test
    public void loginKeepsOneIdElseOaid() {
        // With no OAID, login makes a 32-character lowercase hex id and stores it under zs_did.
        String id = login();
        assertTrue(id.matches("[0-9a-f]{32}"));
        MdidSdkHelper.deviceOaid = "OA1";
        // After re-init with an OAID set, the stored id still wins.
        ZSSdk.initSdk(RuntimeEnvironment.getApplication(), new ZSConfig(false));
        assertEquals(id, login());
        assertEquals(id, LocalStore.getInstance(ctx).get("zs_did"));
        LocalStore.getInstance(ctx).remove("zs_did");
        // With the stored id removed, login falls back to the OAID.
        assertEquals("OA1", login());
    }
}
