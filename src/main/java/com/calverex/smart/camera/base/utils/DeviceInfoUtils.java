package com.calverex.smart.camera.base.utils;

import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

/** Looks up camera devices in the home's device data. */
public class DeviceInfoUtils {
    /** How long a doorbell call rings before it counts as missed. */
    public static final long DOORBELL_RING_OUT_MILLIS = 60_000L;

    public interface GetDeviceBeanCallback {
        void success(DeviceBean deviceBean);

        void failed(String msg, String error);
    }

    private static DeviceBean find(String devId) {
        return TextUtils.isEmpty(devId) ? null : ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
    }

    /** The device devId from the home, or null when the home does not hold it. */
    public static DeviceBean getDeviceBean(String devId) {
        return find(devId);
    }

    /** Answers with the device devId, or failed when the home does not hold it. */
    public static void getDeviceBean(String devId, GetDeviceBeanCallback callback) {
        DeviceBean bean = find(devId);
        if (callback == null) {
            return;
        }
        if (bean != null) {
            callback.success(bean);
        } else {
            callback.failed("device not found", devId);
        }
    }

    /** True for a camera channel of a network video recorder (its parent is an NVR or DVR). */
    public static boolean isNvrSubDevice(DeviceBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getParentDevId())) {
            return false;
        }
        DeviceBean parent = find(bean.getParentDevId());
        String category = parent == null ? null : parent.getCategory();
        return "nvr".equalsIgnoreCase(category) || "dvr".equalsIgnoreCase(category);
    }

    /** How long a call of the doorbell devId rings before it counts as missed, in ms. */
    public static long getDoorbellRingOutTimeMillis(String devId) {
        return DOORBELL_RING_OUT_MILLIS;
    }
}
