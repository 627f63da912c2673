package com.calverex.smart.device.list.api.util;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.device.list.api.R;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

/**
 * UI bean ids are a type prefix plus the client id: "dev-" for devices and "group-" for groups.
 * Generators, checks and parsers must agree on these prefixes.
 */
public final class ConfigUtil {

    /**
     * generate uibean id from device id.
     */
    public static String generateDeviceUIBeanID(String devId) {
        return "dev-" + devId;
    }

    /**
     * generate uibean id from device uibean.
     */
    public static String generateUIBeanID(DeviceBean dev) {
        // A null device yields just "dev-", because getClientId returns "".
        return "dev-" + getClientId(dev);
    }

    /**
     * get client id from device bean.
     */
    public static String getClientId(DeviceBean dev) {
        return dev != null ? dev.getDevId() : "";
    }

    /**
     * if the project has ble or blemesh,the value is true
     */
    public static boolean hasSupportBLE(Context context) {
        boolean isNeedBlemeshSupport = context.getResources().getBoolean(R.bool.is_need_blemesh_support);
        boolean isNeedBleSupport = context.getResources().getBoolean(R.bool.is_need_ble_support);
        return isNeedBleSupport || isNeedBlemeshSupport;
    }

    /**
     * check the uibean id whether a device.
     */
    public static boolean isDevice(String uibeanID) {
        if (TextUtils.isEmpty(uibeanID)) {
            return false;
        }
        return uibeanID.startsWith("dev-");
    }

    /**
     * check the uibean id whether a group.
     */
    public static boolean isGroup(String uibeanID) {
        if (TextUtils.isEmpty(uibeanID)) {
            return false;
        }
        return uibeanID.startsWith("group-");
    }

    /**
     * parse device id from uibean id.
     */
    public static String parseDevIdFromUIBeanId(String uibeanId) {
        // The prefix is not checked, so pass only ids that isDevice accepts. An id shorter than
        // four characters throws. Example: "dev-abc" gives "abc".
        if (TextUtils.isEmpty(uibeanId)) {
            return "";
        }
        // skip the "dev-" prefix
        return uibeanId.substring(4);
    }

    /**
     * parse group id from uibean id.
     */
    public static long parseGroupIdFromUIBeanId(String uibeanId) {
        // A non-numeric suffix throws NumberFormatException, and so does the bare "group-" made
        // from a null group. Example: "group-42" gives 42.
        if (TextUtils.isEmpty(uibeanId)) {
            return -1;
        }
        // skip the "group-" prefix
        return Long.parseLong(uibeanId.substring(6));
    }

    /**
     * get client id from group bean.
     */
    public static String getClientId(GroupBean group) {
        return group != null ? String.valueOf(group.getId()) : "";
    }

    /**
     * generate uibean id from group bean.
     */
    public static String generateUIBeanID(GroupBean group) {
        return "group-" + getClientId(group);
    }

    private ConfigUtil() {
    }
}
