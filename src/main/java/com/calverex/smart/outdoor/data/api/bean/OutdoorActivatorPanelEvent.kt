package com.calverex.smart.outdoor.data.api.bean

import android.os.Bundle

/**
 * 户外配网面板事件
 */
data class OutdoorActivatorPanelEvent(
    var gwId: String,

    var bundle: Bundle? = null
)
