package com.tordenix.android.lottewebview;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tordenix.android.lottewebview";
  public static final String BUILD_TYPE = "release_google";
  public static final int VERSION_CODE = 567;
  public static final String VERSION_NAME = "4.0.8";
  public static final int store = 0;
}
