package com.jalsatra.kmobile.skin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalsatra.kmobile.skin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "teaDrink";
  public static final int VERSION_CODE = 1000000;
  public static final String VERSION_NAME = "1.0.0";
}
