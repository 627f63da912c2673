/*
 * Maps a map app's package name to the operator class that handles it; callers get null when
 * nothing matches, so they must check the result before using the class.
 */
package com.belnovia.belnovia.business.map.other.utils;

import android.text.TextUtils;

import com.belnovia.belnovia.business.map.other.operator.BaiduMapOperator;
import com.belnovia.belnovia.business.map.other.operator.GaodeMapOperator;
import com.belnovia.belnovia.business.map.other.operator.GoogleMapOperator;
import com.belnovia.belnovia.business.map.other.operator.TencentOperator;

public class OtherMapUtil {

    /**
     * 根据包名获取对应的类型
     */
    public static Class getOperatorClass(String packageName) {
        Class cls = null;
        // A null or empty name skips the switch and returns null.
        if (!TextUtils.isEmpty(packageName)) {
            switch (packageName) {
                case "com.tencent.map":
                    cls = TencentOperator.class;
                    break;
                case "com.google.android.apps.maps":
                    cls = GoogleMapOperator.class;
                    break;
                case "com.baidu.BaiduMap":
                    cls = BaiduMapOperator.class;
                    break;
                case "com.autonavi.minimap":
                    cls = GaodeMapOperator.class;
                    break;
                // Any other package name leaves cls null.
                default:
            }
        }
        return cls;
    }
}
