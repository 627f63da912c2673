/*
 * Static checks for deciding which push providers can be set up. They test whether a provider's
 * entry class is on the classpath, whether its app id or key is configured, and which device maker
 * and system version property are present. Configuration checks return true when the value is
 * empty. The reflection and meta-data reads log their failures and fall back to an empty string
 * instead of throwing.
 */
package com.calverex.smart.push.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.thirdparty.duck.ThirdPartyTool;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.service.MicroServiceManager;

import java.lang.reflect.InvocationTargetException;

public class CheckPackageExistUtils {
    private static final String UMENG_APP = "com.calverex.smart.push.UmengApp";
    private static final String FCM_APP = "com.calverex.smart.fcmpush.FcmApp";
    private static final String XG_APP = "com.calverex.push.xg.XGApp";
    private static final String OPPO_APP = "com.calverex.smart.push.oppo.OppoApp";
    private static final String VIVO_APP = "com.calverex.smart.push.vivo.VivoApp";
    private static final String THING_PUSH_APP = "com.calverex.smart.push.thing_push.ThingPushAggregationApp";

    private static final String TAG = "Push-CheckPackageExistUtils";

    /**
     * Compares dotted numeric versions part by part and returns -1, 0 or 1 at the first part that
     * differs. Example: "1.10" against "1.9" compares 10 with 9 and returns 1; "1.2" against
     * "1.2.0" returns 0. A non-numeric part makes Integer.parseInt throw NumberFormatException to
     * the caller.
     */
    public static int compareVersion(String a, String b) {
        String[] vals1 = a.split("\\.");
        String[] vals2 = b.split("\\.");
        int max = Math.max(vals1.length, vals2.length);
        // missing parts count as 0
        for (int i = 0; i < max; i++) {
            int v1 = i < vals1.length ? Integer.parseInt(vals1[i]) : 0;
            int v2 = i < vals2.length ? Integer.parseInt(vals2[i]) : 0;
            if (v1 < v2) {
                return -1;
            }
            if (v1 > v2) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Class.forName also initialises the class when it is found, so that class's static
     * initialisers run as a side effect of this check.
     */
    private static boolean existClass(String className) {
        boolean exist = true;
        try {
            Class.forName(className);
            L.i(TAG, className + "exist:" + exist);
        } catch (ClassNotFoundException e) {
            exist = false;
            L.w(TAG, className + "not exist:" + exist);
        }
        return exist;
    }

    /**
     * Reads a system property by reflection; any failure during lookup or invocation is logged and
     * leaves the result as the empty string, so callers see an empty value instead of an
     * exception.
     */
    private static String getBuildVersion(String key) {
        String value = "";
        try {
            Class c = Class.forName("android.os.SystemProperties");
            value = (String) c.getDeclaredMethod("get", String.class).invoke(c, key);
        } catch (ClassNotFoundException e) {
            L.e(TAG, "getBuildVersion ClassNotFoundException" + e.getMessage());
        } catch (NoSuchMethodException e) {
            L.e(TAG, "getBuildVersion NoSuchMethodException" + e.getMessage());
        } catch (IllegalAccessException e) {
            L.e(TAG, "getBuildVersion IllegalAccessException" + e.getMessage());
        } catch (InvocationTargetException e) {
            L.e(TAG, "getBuildVersion InvocationTargetException" + e.getMessage());
        } catch (Exception e) {
            L.e(TAG, "getBuildVersion Exception" + e.getMessage());
        }
        L.i(TAG, "getBuildVersion: " + value);
        return value;
    }

    /**
     * Returns the empty string when the application info or its meta-data bundle cannot be read,
     * and null when the bundle exists but lacks the key; TextUtils.isEmpty treats both as empty.
     */
    public static String getMetaString(String key, Context context) {
        String value = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            value = applicationInfo.metaData.getString(key);
        } catch (Exception e) {
            L.w(TAG, e.getMessage());
        }
        return value;
    }

    /**
     * With no HwPushService registered this returns false, meaning "not empty", unlike the
     * resource-based checks below.
     */
    public static boolean hwAppIdEmpty() {
        HwPushService pushService = MicroServiceManager.getInstance().findServiceByInterface(HwPushService.class.getName());
        return pushService != null ? pushService.hwAppIdEmpty() : false;
    }

    /**
     * Looks for either marker text in the version property; an empty property, including one that
     * could not be read, counts as not old.
     */
    public static boolean isHonorOldDevice() {
        String value = getBuildVersion("ro.build.version.emui");
        if (!TextUtils.isEmpty(value) && (value.contains("MagicUI") || value.contains("MagicOS"))) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean miAppIdEmpty() {
        boolean isEmpty = TextUtils.isEmpty(MicroContext.getApplication().getString(R.string.mi_app_id));
        L.i(TAG, "miAppIdEmpty : " + isEmpty);
        return isEmpty;
    }

    public static boolean oppoKeyEmpty() {
        boolean isEmpty = TextUtils.isEmpty(MicroContext.getApplication().getString(R.string.oppo_app_id));
        L.i(TAG, "oppoKeyEmpty : " + isEmpty);
        return isEmpty;
    }

    public static boolean senderIdEmpty() {
        boolean isEmpty = TextUtils.isEmpty(getMetaString("SENDER_ID", MicroContext.getApplication()));
        L.i(TAG, "senderIdEmpty : " + isEmpty);
        return isEmpty;
    }

    public static boolean umengKeyEmpty() {
        boolean isEmpty = TextUtils.isEmpty(ThirdPartyTool.getString("umeng_key"));
        L.i(TAG, "umengKeyEmpty : " + isEmpty);
        return isEmpty;
    }

    public static boolean vivoKeyEmpty() {
        boolean isEmpty = TextUtils.isEmpty(MicroContext.getApplication().getString(R.string.vivo_app_id));
        L.i(TAG, "vivoKeyEmpty : " + isEmpty);
        return isEmpty;
    }

    public static boolean xgKeyEmpty() {
        boolean isEmpty = TextUtils.isEmpty(MicroContext.getApplication().getString(R.string.xg_access_id));
        L.i(TAG, "xgKeyEmpty : " + isEmpty);
        return isEmpty;
    }

    /**
     * Each PackageExist method only tests whether the provider's entry class can be loaded; none
     * of them checks that provider's configuration.
     */
    public static boolean fcmPackageExist() {
        return existClass(FCM_APP);
    }

    public static boolean honorAppIdEmpty() {
        return TextUtils.isEmpty(MicroContext.getApplication().getString(R.string.honor_app_id));
    }

    public static boolean isHonorDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("HONOR");
    }

    /**
     * True only when the manufacturer matches case-insensitively and the version property contains
     * neither marker.
     */
    public static boolean isHonorNewDevice() {
        return isHonorDevice() && !isHonorOldDevice();
    }

    public static boolean oppoPackageExist() {
        return existClass(OPPO_APP);
    }

    public static boolean thingPushPackageExist() {
        return existClass(THING_PUSH_APP);
    }

    public static boolean umengPackageExist() {
        return existClass(UMENG_APP);
    }

    public static boolean vivoPackageExist() {
        return existClass(VIVO_APP);
    }

    public static boolean xgPackageExist() {
        return existClass(XG_APP);
    }

}
