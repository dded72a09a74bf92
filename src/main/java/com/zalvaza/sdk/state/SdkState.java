package com.zalvaza.sdk.state;

/**
 * The SDK state as seen by callers that only need to check it.
 */
public abstract class SdkState {

    public abstract void check();
}
