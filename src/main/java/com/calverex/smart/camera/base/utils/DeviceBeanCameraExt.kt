package com.calverex.smart.camera.base.utils

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.ipccamerasdk.bean.CameraInfoBean
import com.calverex.smart.sdk.bean.DeviceBean

/** Whether the camera's schema has the data point dpCode (DeviceBeanDpExt's check, in the two-argument form). */
fun isDPSupport(deviceBean: DeviceBean?, dpCode: String): Boolean = deviceBean.isDPSupport(dpCode)

/** Whether the camera's schema has the data point dpCode (the form the playback models ask with). */
fun isDPsSupport(deviceBean: DeviceBean?, dpCode: String): Boolean = isDPSupport(deviceBean, dpCode)

/** The camera's current value of the data point dpCode, null when it has none (DeviceBeanDpExt's, two-argument form). */
fun <T> getDPCurrentValue(deviceBean: DeviceBean?, dpCode: String, type: Class<T>): T? =
    deviceBean.getDPCurrentValue(dpCode, type)

/** Online itself, or (a lens or channel under a parent device) its parent is online. */
fun isOnlineOrParentOnline(deviceBean: DeviceBean?): Boolean {
    if (deviceBean == null) return false
    if (deviceBean.isOnline == true) return true
    val parentId = deviceBean.parentDevId
    if (parentId.isNullOrEmpty()) return false
    return DeviceInfoUtils.getDeviceBean(parentId)?.isOnline == true
}

/** The camera sleeps while its privacy mode (basic_private) is on. */
fun isSleeping(deviceBean: DeviceBean?): Boolean =
    isDPSupport(deviceBean, "basic_private") &&
            getDPCurrentValue(deviceBean, "basic_private", Boolean::class.javaObjectType) == true

/** The card's state (sd_status); a camera that reports none counts as having a working card (1). */
fun sdCardState(deviceBean: DeviceBean?): Int? {
    if (deviceBean == null) return null
    if (!isDPSupport(deviceBean, "sd_status")) return 1
    val value = getDPCurrentValue(deviceBean, "sd_status", Any::class.java)
    return if (value is Number) value.toInt() else 1
}

/** The camera's configuration as the camera cloud gave it (its raw JSON), null when none is known. */
fun cameraConfigInfo(deviceBean: DeviceBean?): CameraInfoBean? {
    val devId = deviceBean?.devId ?: return null
    val raw = ThingIPCSdk.getCameraInstance()?.getCameraConfig(devId)?.rawDataJsonStr
    if (raw.isNullOrEmpty()) return null
    return try {
        JSON.parseObject(raw, CameraInfoBean::class.java)
    } catch (e: Exception) {
        null
    }
}
