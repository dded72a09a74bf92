package com.zalvaza.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvaza.wykyy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wykyyZS2B";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String FLAVOR_app = "wykyy";
  public static final String FLAVOR_channel = "ZS2B";
}
