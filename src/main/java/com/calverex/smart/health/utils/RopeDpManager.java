/*
 * Caches data-point values of "ts" category devices in secure preferences and puts them back onto
 * the device bean. saveDp writes each non-zero value under a key built from DEVICE_DP_LOCAL, the
 * devId, "_" and the dpId. getDp reads that key for every RopeDpCode entry and copies non-empty
 * values into the bean's dps map, so the two only meet when a saved dpId equals an entry's
 * getDpId().
 */
package com.calverex.smart.health.utils;

import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.health.model.RopeDpCode;
import com.calverex.smart.sdk.bean.DeviceBean;

public class RopeDpManager {
    public static final String DEVICE_DP_LOCAL = "health_device_dp_local";
    private static long isPublishTime = 0L;
    private static String isPublishDevId = null;

    /**
     * The class lock guards the two static throttle fields. A call for a different devId always
     * passes the check, and each accepted call replaces the remembered devId and time.
     */
    public synchronized static void getDp(String devId) {
        long currentTime = System.currentTimeMillis();
        // The timestamp is kept together with the devId of the last accepted call. A call for the
        // same devId within 5000 ms of it is ignored.
        if (isPublishTime > 0 && (currentTime - isPublishTime) < 5000 && TextUtils.equals(devId, isPublishDevId)) {
            return;
        }
        L.i("health_data_center", "RopeDpManager getDp");
        isPublishTime = currentTime;
        isPublishDevId = devId;
        if (Utils.getDataInstance() != null) {
            DeviceBean deviceBean = Utils.getDataInstance().getDeviceBean(devId);
            // Stored values are only re-applied for category "ts", the same category saveDp
            // accepts; other devices are left untouched.
            if (deviceBean != null && deviceBean.getProductBean().getCategory().equals("ts")) {
                for (RopeDpCode dpCode : RopeDpCode.values()) {
                    String dpValue = ThingSecurityPreferenceGlobalUtil.getString(DEVICE_DP_LOCAL + devId + "_" + dpCode.getDpId());
                    if (!TextUtils.isEmpty(dpValue)) {
                        L.d("health_data_center", "RopeDpManager dps:" + dpCode.getDpId() + ", dpCode:" + dpCode.getDpCode() + ", value:" + dpValue);
                        //拿到存储的数据
                        deviceBean.getDps().put(dpCode.getDpId(), dpValue);
                    }
                }
            }
        }
    }

    public static void saveDp(String category, String devId, String dpId, String dpCode, String value) {
        if (category.equals("ts") && RopeDpCode.isEquals(dpCode)) {
            L.i("health_data_center", "RopeDpManager saveDp:" + dpCode + ", value:" + value);
            // A null or "0" value is skipped, so any earlier stored non-zero value for that key
            // stays in place.
            if (value == null || value.equals("0")) {
                return;
            }
            L.i("health_data_center", "RopeDpManager saveWatchDpData dpId:" + dpId + ", dpCode:" + dpCode + "," + "value:" + value);
            ThingSecurityPreferenceGlobalUtil.set(DEVICE_DP_LOCAL + devId + "_" + dpId, value);
        }
    }
}
