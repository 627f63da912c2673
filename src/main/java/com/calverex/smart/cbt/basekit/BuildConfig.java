package com.calverex.smart.cbt.basekit;

public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.calverex.smart.cbt.basekit";
  public static final String LIBRARY_PACKAGE_NAME = "com.calverex.smart.cbt.basekit";

  public static final String npmName = "BaseKit";

  public static final String pbtGroupName = "TUNIBaseKit";

  public static final String aarVersion = "3.14.14";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
