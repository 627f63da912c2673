/*
 * Decides at runtime which map features the app can offer. checkIfHasMap picks the map service
 * interface to look up from the account region and the is_huawei_pkg pack flag, then reports
 * whether MicroContext has an implementation registered. checkIfHasGeoFence treats the Huawei
 * package as always supported; otherwise it decodes a key name from a string resource with
 * base64Decoded and looks it up in the app's manifest meta-data through getMetaString.
 */
package com.calverex.smart.map.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.map.AbsAmapService;
import com.calverex.smart.map.AbsGoogleMapService;
import com.calverex.smart.map.AbsHWmapService;
import com.calverex.smart.map.R;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.thingpackconfig.PackConfig;

import app.text.LogUtils;

public class ThingMapUtils {
    public static boolean checkIfHasMap(){
        boolean flag = false;
        // Foreign accounts need the Huawei or Google service depending on the pack flag, others
        // need the Amap service; e.g. a foreign account on a non-Huawei package with no Google
        // service registered returns false.
        if (ThingBaseSdk.isForeignAccount()) {
            boolean is_hw_pkg = PackConfig.staticValueBoolean("is_huawei_pkg", false);
            LogUtils.logDebugBool("====ThingMapUtils====is_hw_pkg:", is_hw_pkg, "hw_map");

            if(is_hw_pkg) {
                if (MicroContext.findServiceByInterface(AbsHWmapService.class.getName()) == null) {
                    flag = false;
                } else {
                    flag = true;
                }
            } else {
                if (MicroContext.findServiceByInterface(AbsGoogleMapService.class.getName()) == null) {
                    flag = false;
                } else {
                    flag = true;
                }
            }

        } else {
            if (MicroContext.findServiceByInterface(AbsAmapService.class.getName()) == null) {
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    public static boolean checkIfHasGeoFence(Context context){
        boolean is_hw_pkg = PackConfig.staticValueBoolean("is_huawei_pkg", false);
        LogUtils.logDebugBool("ThingMapUtils checkIfHasGeoFence is_hw_pkg:", is_hw_pkg, "hw_map");
        if(is_hw_pkg){
            return true;
        }else {
           // The meta-data key name is kept base64-encoded in a resource and decoded before the
           // lookup.
           String key = base64Decoded(ThingBaseSdk.getApplication().getString(R.string.base_google_map_key));
           String value = getMetaString(key, context);
            // TextUtils.isEmpty covers both the empty fallback from getMetaString and a null from
            // an absent key.
            if(!TextUtils.isEmpty(value)) {
                //有Google Map
                L.d("hw_map", "ThingMapUtils is support google geofence");
                return true;
            } else {
                return false;
            }
        }
    }

    public static String base64Decoded(String content) {
        // URL_SAFE decoding expects '-' and '_' in place of '+' and '/'; malformed input makes
        // Base64.decode throw IllegalArgumentException, which is not caught here. The bytes become
        // a String in the platform default charset.
        byte[] result = Base64.decode(content, Base64.URL_SAFE);
        return new String(result);
    }

    public static String getMetaString(String name, Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if(null != bundle) {
                // Bundle.getString returns null for an absent key, so callers can receive null as
                // well as an empty string.
                return bundle.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the app has no meta-data bundle or the lookup threw, giving an empty
        // string.
        return "";
    }
}
