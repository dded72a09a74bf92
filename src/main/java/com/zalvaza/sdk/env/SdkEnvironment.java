package com.zalvaza.sdk.env;

/**
 * The build flags the analytics run under: debug build, and test app ("999").
 */
public class SdkEnvironment {

    public boolean debug;
    public boolean test;

    public SdkEnvironment(boolean debug, boolean test) {
        this.debug = debug;
        this.test = test;
    }
}
