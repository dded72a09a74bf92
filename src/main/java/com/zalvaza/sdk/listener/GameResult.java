package com.zalvaza.sdk.listener;

/**
 * Told once the game reports that it has loaded.
 */
public interface GameResult {
    void onInit();
}
