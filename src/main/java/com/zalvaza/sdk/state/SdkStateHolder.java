package com.zalvaza.sdk.state;

/**
 * Holds the one SDK state of the process.
 */
public class SdkStateHolder {
    public static SdkState instance = new SdkInitState();
}
