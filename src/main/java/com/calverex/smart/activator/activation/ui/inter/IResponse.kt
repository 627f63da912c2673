package com.calverex.smart.activator.activation.ui.inter

import com.calverex.smart.sdk.bean.DeviceBean

/** Hears how connecting the picked devices to the cloud ended: the ones that made it and the rest. */
interface IResponse {
    fun onResult(successDevices: List<DeviceBean>, failedDevices: List<DeviceBean>)
}
