package com.zalvaza.sdk.analytics;

/**
 * Set once TalkingData has started; its calls are skipped while false.
 */
public class TCAgentState {

    public static boolean initialized;
}
