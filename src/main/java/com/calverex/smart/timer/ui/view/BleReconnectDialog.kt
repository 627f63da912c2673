package com.calverex.smart.timer.ui.view

import android.app.Activity
import com.calverex.smart.timer.ui.R
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/** Tells the user that the Bluetooth device of a timer page can't be reached now. */
class BleReconnectDialog(private val activity: Activity, private val devId: String) {

    fun showReconnectDialog() {
        if (activity.isFinishing) return
        FamilyDialogUtils.showConfirmDialog(
            activity, "", activity.getString(R.string.timer_ble_reconnect_tip),
            activity.getString(R.string.timer_ble_reconnect_ok), null
        )
    }
}
