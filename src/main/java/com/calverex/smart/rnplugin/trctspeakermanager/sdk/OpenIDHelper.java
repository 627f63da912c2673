package com.calverex.smart.rnplugin.trctspeakermanager.sdk;

/** The QQ Music open API's keys: the public key its answers are checked with, set by the speaker manager's init. */
public class OpenIDHelper {
    public static String QQ_MUSIC_PUBLIC_KEY = "";
}
