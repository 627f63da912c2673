package com.aldetec.hanwei.common.global;

import android.os.Build;

/**
 * 设备信息, sent by RequestInterceptor in the app-os-version, app-device-model and app-device-id headers.
 */
public final class DeviceInfo {

    public static String osVersion = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    public static String deviceModel = Build.MODEL == null ? "" : Build.MODEL;
    public static String deviceId = "";

}
