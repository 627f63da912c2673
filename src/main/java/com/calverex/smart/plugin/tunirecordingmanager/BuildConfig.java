package com.calverex.smart.plugin.tunirecordingmanager;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.calverex.smart.plugin.tunirecordingmanager";
  /**
   * @deprecated
   * Please use LIBRARY_PACKAGE_NAME instead
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.calverex.smart.plugin.tunirecordingmanager";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.1.3";
  // Fields from the variant
  public static final String PLUGIN_VERSION = "1.1.3";
}
