/*
 * Stand-in for the game engine's host activity (org.cocos2dx.javascript.AppActivity). There is
 * no engine and no GL surface: the content is a plain black view in place of the game view, and
 * runOnGLThread queues the runnable on the main looper, so it runs in order once that looper
 * is idled.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AppActivity extends Activity {

    private final Handler glHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.BLACK);
        setContentView(gameView);
    }

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
