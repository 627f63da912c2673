package com.calverex.smart.paneltab.api

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The panel tab: shows the panel of a device or group, or a mini app, in place of the last one. */
interface IThingPanelTabEntranceView : IThingPanelTabStatusView {
    val entranceFragment: Fragment

    fun onEnter()

    fun onLeave()

    fun shiftPanel(
        deviceId: String?,
        groupId: Long,
        initialParams: Bundle?,
        contextParams: Bundle?,
        isTab: Boolean = true
    )

    fun shiftMiniApp(entryCode: String, initialParams: Bundle?)
}
