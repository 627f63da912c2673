/*
 * Process-wide holder for the current device detail's intent, device id and group id, reset
 * together by clear; the red dot lookup targets the device before reading status.
 */
package com.calverex.smart.device_detail.model

import android.content.Intent
import com.calverex.smart.panel.utils.RedDotVisibleHelper

object DeviceDetailInfoModel {

    var intent: Intent? = null

    var devId: String? = ""

    var groupId: Long? = -1L

    fun clear() {
        devId = ""
        groupId = -1L
        intent = null
    }

    fun getRedDotCurrentState(devId: String):Boolean{
        RedDotVisibleHelper.setDeviceId(devId)
        return RedDotVisibleHelper.currentPidRedDotStatus
    }
}
