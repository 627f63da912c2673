package com.calverex.smart.device_detail.utils

import com.calverex.smart.sdk.bean.DeviceBean

/** Whether the device is a Matter device of another maker, which some detail rows don't apply to. */
fun DeviceBean?.isThirdPartMatter(): Boolean = this?.isTripartiteMatter == true

/** The same check, called with the device as argument. */
@JvmName("isThirdPartMatterDevice")
fun isThirdPartMatter(deviceBean: DeviceBean?): Boolean = deviceBean.isThirdPartMatter()
