package com.syverio.pushlib;

public final class BuildConfig {
  //编译时库的包名
  public static final String LIBRARY_PACKAGE_NAME = "com.syverio.pushlib";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prd";
  public static final boolean DEVELOP = false;
  //友盟推送key
  public static final String umengPushKey = "YOUR_UMENG_APP_KEY";
  //友盟推送secret
  public static final String umengPushSecret = "YOUR_UMENG_MESSAGE_SECRET";
  //小米推送ID
  public static final String xiaomiPushId = "YOUR_XIAOMI_APP_ID";
  //小米推送key
  public static final String xiaomiPushKey = "YOUR_XIAOMI_APP_KEY";
  //Oppo推送key
  public static final String oppoPushKey = "YOUR_OPPO_PUSH_KEY";
  //Oppo推送secret
  public static final String oppoPushSecret = "YOUR_OPPO_PUSH_SECRET";
}
