package com.calverex.smart.activator.home.entrance.autoscan.items

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.uispec.list.plug.text.TextBean

/** The "devices found" row: title, the add button's text and the found devices. */
class AutoScanDeviceResultUIBean : TextBean() {
    var actionButtonText: String? = null
    var devList: List<ThingActivatorScanDeviceBean>? = null
    var needEnterInAnimation: Boolean = false
}
