package com.zalvaza.sdk.listener;

/**
 * Told once the SDK (or its cached splash config) is ready.
 */
public interface ZSResult {
    void complete();
}
