package com.calverex.smart.android.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;

import com.calverex.smart.api.MicroContext;

import java.util.Locale;

/** Small helpers of the smart-home side: language, versions, app name, named resources. */
public class ThingUtil {
    public static Application getSystemApp() {
        return MicroContext.getApplication();
    }

    /** The app's language as the cloud takes it, e.g. "en", "zh". */
    public static String getLang(Context context) {
        Locale locale = context != null ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
        return locale.getLanguage();
    }

    /** The SIM or network country (lower case), or fallback when the phone tells none. */
    public static String getCountryCode(Context context, String fallback) {
        TelephonyManager manager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = manager == null ? null : manager.getSimCountryIso();
        if (TextUtils.isEmpty(code) && manager != null) code = manager.getNetworkCountryIso();
        return TextUtils.isEmpty(code) ? fallback : code.toLowerCase(Locale.ROOT);
    }

    /** Compares dotted versions part by part as numbers: <0, 0 or >0. A missing part counts as 0. */
    public static int compareVersion(String version1, String version2) {
        String[] a = version1 == null ? new String[0] : version1.split("\\.");
        String[] b = version2 == null ? new String[0] : version2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) return x < y ? -1 : 1;
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether a gateway's version is at least the given one. */
    public static boolean checkHgwVersion(String version, float least) {
        if (TextUtils.isEmpty(version)) return false;
        try {
            return Float.parseFloat(version) >= least;
        } catch (NumberFormatException e) {
            return compareVersion(version, String.valueOf(least)) >= 0;
        }
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /** The string resource of that name, or fallback when the app has none. */
    public static String getString(Context context, String name, String fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? fallback : context.getString(id);
    }

    /** The drawable resource id of that name, or fallback when the app has none. */
    public static int getDrawableResId(Context context, String name, int fallback) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id == 0 ? fallback : id;
    }

    public static int dip2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
