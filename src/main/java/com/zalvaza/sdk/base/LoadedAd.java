package com.zalvaza.sdk.base;

/**
 * An ad that a load has answered: what AdLoadCallback.onLoaded receives.
 */
public interface LoadedAd {

    void show();

    boolean isLoaded();
}
