package com.calverex.smart.ipc.panel.api.doorbell

import com.calverex.smart.ipc.panel.api.base.basemvp.IBaseModel
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The model of the doorbell ringing screen (picture doorbells): the device's facts, answering or
 * refusing the call. A picture the doorbell sends arrives as live data.
 */
interface IDoorBellModel : IBaseModel {
    /** callback gets the device and whether it could be read. */
    fun initDeviceBean(callback: (DeviceBean?, Boolean) -> Unit)

    fun answer(success: (() -> Unit)?, fail: ((String?, String?) -> Unit)?)

    fun refuse(success: (() -> Unit)?, fail: ((String?, String?) -> Unit)?)
}
