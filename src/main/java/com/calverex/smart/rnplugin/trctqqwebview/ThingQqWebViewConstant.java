/*
 * Holds static settings for a QQ web view plugin: a product identifier, a log tag, a QQ Music
 * download page and callback scheme, private app keys, and a public mutable flag that starts
 * false.
 */
package com.calverex.smart.rnplugin.trctqqwebview;

/**
 * 常量
 */
public class ThingQqWebViewConstant {

    public static final String PRODUCT_ID = "YOUR_PRODUCT_ID";

    private static String QQ_APP_ID = "";

    private static String WX_APP_ID = "";

    private static String AppPrivateKey = "";

    public static final String TAG = "ThingSpeakerManagerApi";

    public static final String QQ_MUSIC_DOWNLOAD_URL = "https://sj.qq.com/myapp/detail.htm?apkName=com.tencent.qqmusic";

    private static String QQ_MUSIC_APP_ID = "";
    public static final String QQ_MUSIC_CALLBACK_URL = "qqmusic$QQ_MUSIC_APP_ID://";

    /**
     * Nothing in this class sets the flag; any code can write it, because it is public, static and
     * not final.
     */
    public static boolean IS_INITED = false;

}
