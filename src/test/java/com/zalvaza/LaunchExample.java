/*
 * Walks through two app starts and prints each step. The first launch waits for the server config,
 * lists the ads by ecpm, creates and loads a rewarded video and reports the game loaded. A reset
 * and a manual SDK init then start again as a new process, and the screen is shown right away and
 * after six simulated seconds. launch grants any permission the activity asks for; describe prints
 * the content views.
 */
package com.zalvaza;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zalvaza.game.MainActivity;
import com.zalvaza.js.ZSJavaScriptBridge;
import com.zalvaza.sdk.ZSConfig;
import com.zalvaza.sdk.ZSSdk;
import com.zalvaza.sdk.config.AdConfigStore;
import com.zalvaza.sdk.model.AdInfo;

import java.time.Duration;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The README's start: launches the app under Robolectric (the host) against the config-server
 * stand-in and prints what happens. Not part of the test run; start it with
 * mvn -B -ntp test -Dtest=LaunchExample -Dsurefire.failIfNoSpecifiedTests=false
 */
public class LaunchExample extends AppTestBase {

    @Test
    public void launch() {
        System.out.println("config server stand-in: " + System.getProperty("zs.config.url"));
        MainActivity first = launch("first launch");
        // The config answer comes back on Volley's threads and is delivered through the main
        // looper, so the store is read only after initialized is set.
        awaitInit();
        System.out.println("config received: tt app id " + AdConfigStore.ttAdAppId + "; ads by ecpm:");
        for (AdInfo info : AdConfigStore.adInfoList) {
            System.out.println("  " + info.adType + " '" + info.adUnitId + "' " + info.network + " "
                    + info.params + " ecpm " + info.ecpm);
        }
        System.out.println("first launch: jumped at once, no splash: " + state().permissionGranted);
        System.out.println("the game loads rewarded video 'reward_1' and reports itself loaded");
        ZSJavaScriptBridge.createRewardedVideoAd("reward_1");
        ZSJavaScriptBridge.loadRewardedVideoAd("reward_1");
        ZSJavaScriptBridge.gameLoadResult();
        // Runs whatever the bridge calls posted to the main looper before the screen is described.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("first launch on screen: " + describe(first));
        System.out.println("JS strings evaluated by the Cocos bridge:");
        for (String js : Cocos2dxJavascriptJavaBridge.evaluated) {
            System.out.println("  " + js);
        }

        System.out.println("later launch (a new process: the SDK starts again from the cached splash config)");
        // Clears the statics back to a new process's values; the Application isn't created again,
        // so the SDK init on the next line is called by hand.
        resetProcessState();
        ZSSdk.initSdk(RuntimeEnvironment.getApplication(), new ZSConfig(false));
        MainActivity later = launch("later launch");
        System.out.println("later launch on screen: " + describe(later) + "; jumped: " + state().permissionGranted);
        // Advances the main looper's clock by 6 s, running each task posted with a delay up to
        // then, before the screen is described again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        System.out.println("after 6 s: " + describe(later) + "; jumped: " + state().permissionGranted);
    }

    /** Starts MainActivity and answers its permission request as a user who grants it. */
    private MainActivity launch(String name) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is null when the activity made no permission request, and then nothing is granted.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            System.out.println(name + ": permissions asked with code " + request.requestCode + ": "
                    + String.join(", ", request.requestedPermissions) + "; the user grants them");
            // Granting on the shadow first makes later permission checks pass.
            // onRequestPermissionsResult is then called by hand, with one PERMISSION_GRANTED per
            // requested permission.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The content views: the game view, the tip image and any ad container, with their state. */
    private static String describe(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            // A shown FrameLayout with two children, followed by a hidden ImageView, gives
            // "FrameLayout shown holding 2 view(s), ImageView hidden".
            text.append(i == 0 ? "" : ", ").append(view.getClass().getSimpleName())
                    .append(view.getVisibility() == View.VISIBLE ? " shown" : " hidden");
            if (view instanceof ViewGroup) {
                text.append(" holding ").append(((ViewGroup) view).getChildCount()).append(" view(s)");
            }
        }
        return text.toString();
    }
}
