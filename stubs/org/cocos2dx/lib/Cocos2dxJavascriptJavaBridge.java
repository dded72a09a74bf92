/*
 * Stand-in for the game engine's Java-to-JS bridge (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge).
 * There is no JS engine: evalString keeps each script in `evaluated`, in call order, and logs it.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> evaluated = new ArrayList<>();

    public static void evalString(String value) {
        evaluated.add(value);
        Log.d("JsBridge", value);
    }
}
