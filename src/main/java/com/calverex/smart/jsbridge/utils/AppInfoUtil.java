package com.calverex.smart.jsbridge.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** What a web page learns about the app and the phone it runs on. */
public class AppInfoUtil {

    public static Map<String, Object> genAppInfo(Context context) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("appId", context.getPackageName());
        info.put("appName", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("appVersion", pkg.versionName);
        } catch (Exception e) {
            info.put("appVersion", "");
        }
        info.put("lang", Locale.getDefault().getLanguage());
        info.put("osName", "Android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("timezoneId", TimeZone.getDefault().getID());
        return info;
    }
}
