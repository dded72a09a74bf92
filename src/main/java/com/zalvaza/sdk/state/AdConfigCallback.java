package com.zalvaza.sdk.state;

import com.zalvaza.sdk.net.SdkInitCallback;

/**
 * Callback of the ad-config request. ConfigRequest reads the state from it; a failed request
 * is only logged.
 */
public class AdConfigCallback implements SdkInitCallback {
    public SdkInitState state;

    public AdConfigCallback(SdkInitState state) {
        this.state = state;
    }

    @Override
    public void onError(String message) {
        state.logger.error("sdk init request failed: %s", message);
    }
}
