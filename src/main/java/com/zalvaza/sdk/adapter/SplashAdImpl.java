package com.zalvaza.sdk.adapter;

/**
 * Adapter of a splash placement.
 */
public interface SplashAdImpl extends AdImpl {
}
