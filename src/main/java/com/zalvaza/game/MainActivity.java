/*
 * Launcher activity that holds back entry into the game behind a permission request and an
 * optional splash ad, then hands control to the SDK through jump. onCreate starts the permission
 * or splash flow, overlays a tip image and routes JavaScript strings from the SDK onto the GL
 * thread for evaluation. The tip image is removed after five seconds or when the game reports
 * init, whichever comes first. The splash is skipped on first launch, recorded in
 * SharedPreferences; later launches wait for the SDK init result before loading it. Every splash
 * outcome ends in jump, which isJump limits to one afterPermission call.
 */
package com.zalvaza.game;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalvaza.ad.sdk.ZUAdSlot;
import com.zalvaza.ad.sdk.splash.ZUSplashAd;
import com.zalvaza.ad.sdk.splash.ZUSplashAdListener;
import com.zalvaza.js.listener.JSEvalCallback;
import com.zalvaza.sdk.ZSSdk;
import com.zalvaza.sdk.listener.GameResult;
import com.zalvaza.sdk.listener.ZSResult;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MainActivity extends AppActivity {

    /**
     * Set true at the end of each onResume and cleared in onPause; onResume reads it before
     * setting it, so jump runs there only if no pause came between two resumes.
     */
    private boolean canJump = false;

    /**
     * Latches on the first jump so ZSSdk.afterPermission runs at most once per activity instance.
     */
    private boolean isJump = false;

    /**
     * Kept in a field so the listener's onLoaded can call show on the same instance it belongs to.
     */
    private ZUSplashAd splashAd;

    private ImageView bgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the task root, onCreate stops right after super, so no splash,
        // overlay or JS bridge is set up for this instance.
        if (!this.isTaskRoot()) {
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Below API 23 there are no runtime permissions to ask for, so the splash flow starts at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fetchSplashAD();
        } else {
            checkAndRequestPermission();
        }

        bgView = new ImageView(this);
        bgView.setImageResource(R.drawable.splash_tip);
        bgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The tip image covers the whole content area.
        addContentView(bgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Fallback timer: the tip image goes away after 5000 ms even if the game never reports
        // init.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideBg();
            }
        }, 5000L);
        ZSSdk.onJSEvent(new JSEvalCallback() {
            @Override
            public void onCallJS(final String jsCode) {
                // evalString is marshalled onto the GL thread because the callback may arrive on
                // any thread.
                MainActivity.this.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("MyTag", jsCode);
                        Cocos2dxJavascriptJavaBridge.evalString(jsCode);
                    }
                });
            }
        });

        ZSSdk.setGameResult(new GameResult() {
            @Override
            public void onInit() {
                // hideBg may run twice, from here and from the timer; its visibility check makes
                // the second call a no-op.
                hideBg();
            }
        });
    }

    private void hideBg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bgView.getVisibility() == View.VISIBLE) {
                    bgView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            this.jump();
        }
        canJump = true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();

        // READ_PHONE_STATE is only requested below Android 10 (Q), even when it is not granted.
        if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            lackedPermission.add(android.Manifest.permission.READ_PHONE_STATE);
        }

        if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // With nothing missing, the splash flow starts without a permission dialog.
        if (lackedPermission.size() == 0) {
            fetchSplashAD();
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 1024 is the one onRequestPermissionsResult checks for.
            requestPermissions(requestPermissions, 1024);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The splash flow continues whatever the user granted or denied.
        if (requestCode == 1024) {
            fetchSplashAD();
        }
    }

    /**
     * Returns true for an empty array, since no entry is denied.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    /**
     * 拉取开屏广告。
     */
    public void fetchSplashAD() {
        SharedPreferences sharedPreferences = this.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        // Defaults to true when the key is absent, so a fresh install takes the first-launch
        // branch.
        boolean isFirstEnter = sharedPreferences.getBoolean("is_first_enter", true);
        if (isFirstEnter) {
            //第一次进入就直接不展示开屏广告
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("is_first_enter", false);
            // apply persists asynchronously, so the flag is already false in memory for any later
            // read.
            editor.apply();
            jump();
        } else {
            // The splash ad is built only after the SDK signals init completion through this
            // callback.
            ZSSdk.setInitResult(new ZSResult() {
                @Override
                public void complete() {
                    DisplayMetrics metrics = new DisplayMetrics();
                    // Below API 17 metrics are never filled, so the slot gets width and height 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    }

                    // 创建开屏广告请求参数 AdSlot
                    ZUAdSlot adSlot = new ZUAdSlot.Builder()
                            .setAdUnitId("")
                            .setLeft(0)
                            .setTop(0)
                            .setWidth(metrics.widthPixels)
                            .setHeight(metrics.heightPixels)
                            .build();
                    splashAd = new ZUSplashAd(MainActivity.this, adSlot, new ZUSplashAdListener() {
                        @Override
                        public void onLoadError(int errorCode, String message) {
                            jump();
                        }

                        @Override
                        public void onLoaded() {
                            // Guards against onLoaded firing before the assignment to splashAd has
                            // completed.
                            if (splashAd != null) {
                                splashAd.show();
                            }
                        }

                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onClose(boolean isCloseByUser) {
                            jump();
                        }

                        @Override
                        public void onShowError(int errorCode, String errorMsg) {
                            jump();
                        }
                    });
                    // Loading leads either to onLoaded, which shows the ad, or to onLoadError,
                    // which jumps straight on.
                    splashAd.load();
                }
            });
        }
    }


    private void jump() {
        if (!isJump) {
            isJump = true;
            ZSSdk.afterPermission();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back presses return false without reaching the superclass, so the default back
            // handling is not started from here.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
