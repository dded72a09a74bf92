package com.zalvaza.js.listener;

/**
 * Receives the JS code that the SDK wants evaluated in the game.
 */
public interface JSEvalCallback {
    void onCallJS(String jsCode);
}
