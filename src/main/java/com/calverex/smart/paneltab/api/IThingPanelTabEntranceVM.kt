package com.calverex.smart.paneltab.api

import android.app.Activity
import android.os.Bundle

/** Prepares the panel a tab shows: checks it through the panel caller, then picks its UI. */
interface IThingPanelTabEntranceVM {
    fun preloadPanel(
        context: Activity,
        deviceId: String?,
        groupId: Long,
        launchExtra: Bundle?,
        contextExtra: Bundle?,
        isTab: Boolean = true
    )

    fun shiftPanel(deviceId: String?, groupId: Long, params: Bundle?)
}
