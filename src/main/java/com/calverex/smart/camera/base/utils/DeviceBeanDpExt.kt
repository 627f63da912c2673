package com.calverex.smart.camera.base.utils

import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper
import com.calverex.smart.sdk.bean.DeviceBean

/** Whether the camera's schema has the data point dpCode. */
fun DeviceBean?.isDPSupport(dpCode: String): Boolean =
    this != null && DpStaticHelper.isDPSupport(devId, dpCode)

/** The camera's current value of the data point dpCode, null when it has none. */
fun <T> DeviceBean?.getDPCurrentValue(dpCode: String, type: Class<T>): T? =
    if (this == null) null else DpStaticHelper.getCurrentValue(devId, dpCode, type)
