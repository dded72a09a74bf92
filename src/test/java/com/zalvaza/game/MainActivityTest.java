/*
 * Robolectric tests drive MainActivity through launch: the full-screen tip image over the game,
 * the permission request on first launch, the splash ad on later launches, and SDK events sent on
 * to JavaScript. Helpers build the activity fully set up or only created, read its private
 * splashAd field by reflection, and move the main looper's fake clock forward. The tests treat
 * state().permissionGranted turning true as the sign that the activity moved past the splash.
 * awaitInit() from AppTestBase waits for the SDK config answer, so where it is called decides
 * whether the splash config is known when the activity starts.
 */
package com.zalvaza.game;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evaluated;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bytedance.msdk.api.splash.TTSplashAd;
import com.zalvaza.AppTestBase;
import com.zalvaza.ad.sdk.splash.ZUSplashAd;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.js.ZSJavaScriptBridge;
import com.zalvaza.sdk.ZSSdk;
import com.zalvaza.sdk.ad.SplashAd;
import com.zalvaza.sdk.config.AdConfigStore;
import com.zalvaza.sdk.core.SdkContext;
import com.zalvaza.sdk.model.AdType;
import com.zalvaza.sdk.storage.LocalStore;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestBase {
    /**
     * Order matters: it is compared element by element with the permissions the activity requests,
     * and laterLaunch grants the same two.
     */
    private static final String[] ASKED = {WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION};

    /**
     * setup() runs the whole lifecycle up to visible and lets tasks already due on the main looper
     * run. Unlike create(), this can deliver a config answer that has arrived.
     */
    private static MainActivity setup() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Created only: the main looper is not idled, so the config answer is not delivered yet. */
    private static MainActivity create() {
        return Robolectric.buildActivity(MainActivity.class).create().get();
    }

    /**
     * Index 0 is whatever the activity adds first to the content frame; the tests read index 1 as
     * the tip image.
     */
    private static View child(Activity a, int i) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(i);
    }

    /**
     * Stays null until the activity builds a splash, which lets tests tell "no splash yet" from
     * "splash shown".
     */
    private static ZUSplashAd splash(MainActivity a) throws Exception {
        Field f = MainActivity.class.getDeclaredField("splashAd");
        f.setAccessible(true);
        return (ZUSplashAd) f.get(a);
    }

    /** The container of the splash's first adapter, where the mediation SDK draws it. */
    private static ViewGroup box(MainActivity a) throws Exception {
        // Tests count this container's children: 1 while the splash is drawn, 0 once it has
        // closed.
        return ((SplashAd) splash(a).adList.get(0)).container;
    }

    /**
     * idleFor moves the fake clock forward by ms and runs every task due by then. idle(0) runs
     * only tasks already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Not the first launch, and every permission already granted. */
    private static void laterLaunch() {
        // commit() writes at once, so the flag is stored before the activity reads it during
        // create.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_info", 0).edit()
                .putBoolean("is_first_enter", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
    }

    @Test
    public void tipCoversGameUntilGameLoads() {
        MainActivity a = setup();
        ImageView tip = (ImageView) child(a, 1);
        assertEquals(R.drawable.splash_tip, shadowOf(tip.getDrawable()).getCreatedFromResId());
        assertEquals(-1, tip.getLayoutParams().width);
        assertEquals(-1, tip.getLayoutParams().height);
        assertEquals(VISIBLE, tip.getVisibility());
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ZSJavaScriptBridge.gameLoadResult();
        assertEquals(GONE, tip.getVisibility());
    }

    @Test
    public void tipGoneAfterFiveSeconds() {
        View tip = child(setup(), 1);
        // 4500 + 500 = 5000 ms: the tip is still shown just before five seconds and hidden at
        // five.
        idle(4500);
        assertEquals(VISIBLE, tip.getVisibility());
        idle(500);
        assertEquals(GONE, tip.getVisibility());
    }

    @Test
    public void firstLaunchAsksPermissionsThenJumpsWithoutSplash() throws Exception {
        MainActivity a = setup();
        assertEquals(1024, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(ASKED, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // A result with request code 1 is ignored. Only 1024 counts, and it moves on even with
        // both permissions denied (-1).
        a.onRequestPermissionsResult(1, ASKED, new int[] {-1, -1});
        assertFalse(state().permissionGranted);
        a.onRequestPermissionsResult(1024, ASKED, new int[] {-1, -1});
        assertTrue(state().permissionGranted);
        assertFalse(a.getSharedPreferences("app_info", 0).getBoolean("is_first_enter", true));
        awaitInit();
        // Idling after init proves that no splash is built later on a first launch either.
        idle(0);
        assertNull(splash(a));
    }

    @Test
    public void laterLaunchShowsSplashOnceInitCompletesAndItsCloseJumps() throws Exception {
        laterLaunch();
        MainActivity a = create();
        // Every permission is already granted, so none is requested. The looper has not idled, so
        // no splash exists yet.
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertNull(splash(a));
        awaitInit();
        ViewGroup box = box(a);
        // The box gains a child once the mediation SDK draws the splash. After SHOW_TIME more, it
        // closes, the box empties and the activity moves on.
        idleUntil(() -> box.getChildCount() == 1);
        assertFalse(state().permissionGranted);
        idle(TTSplashAd.SHOW_TIME);
        assertEquals(0, box.getChildCount());
        assertTrue(state().permissionGranted);
    }

    @Test
    public void cachedSplashConfigShowsSplashBeforeInit() throws Exception {
        laterLaunch();
        // A cached splash config lets the activity build the splash from local storage before the
        // server's answer, so initialized is still false below.
        LocalStore.getInstance(RuntimeEnvironment.getApplication())
                .put("splash_data_2", "{\"bu_app_id\":\"\",\"bu_splash\":\"b\",\"m_splash\":\"\"}");
        ViewGroup box = box(create());
        assertFalse(state().initialized);
        idleUntil(() -> box.getChildCount() == 1);
    }

    @Test
    public void noSplashEntryJumps() {
        awaitInit();
        // Removing every SPLASH entry after init means the activity finds no splash config and
        // moves on during setup.
        AdConfigStore.adInfoList.removeIf(info -> info.adType == AdType.SPLASH);
        laterLaunch();
        setup();
        assertTrue(state().permissionGranted);
    }

    @Test
    public void showErrorJumpsAndTheLaterCloseDoesNotAgain() throws Exception {
        awaitInit();
        laterLaunch();
        MainActivity a = setup();
        assertEquals(1, box(a).getChildCount());
        ((ZUSplashAdListener) splash(a).listener).onShowError(-1, "");
        assertTrue(state().permissionGranted);
        state().permissionGranted = false;
        idle(TTSplashAd.SHOW_TIME);
        assertEquals(0, box(a).getChildCount());
        assertFalse(state().permissionGranted);
    }

    @Test
    public void sdkEventsEvaluatedOnGlThreadUntilOff() {
        setup();
        awaitInit();
        ZSJavaScriptBridge.createRewardedVideoAd("reward_1");
        ZSJavaScriptBridge.loadRewardedVideoAd("reward_1");
        // The load result reaches JavaScript through the evaluated list; the first entry is the
        // onLoaded event for reward_1.
        idleUntil(() -> !evaluated.isEmpty());
        assertEquals("ZSSdk.onNativeEvent({\"event\":\"onLoaded\",\"type\":3,\"id\":\"reward_1\"})", evaluated.get(0));
        SdkContext sdk = SdkContext.getInstance();
        // sendEvent only queues the evaluation for the GL thread, which runs on the main looper
        // here, so the count rises only after idle(0).
        sdk.sendEvent("e");
        assertEquals(1, evaluated.size());
        idle(0);
        assertEquals(2, evaluated.size());
        // Removing the first registered callback stops later events from being evaluated.
        ZSSdk.offJSEvent(sdk.jsCallbacks.get(0));
        sdk.sendEvent("e");
        idle(0);
        assertEquals(2, evaluated.size());
    }
}
