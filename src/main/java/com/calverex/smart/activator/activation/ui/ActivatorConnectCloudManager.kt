/*
 * Keeps the caller's device list and response callback in process-wide state for the activation
 * screen: startActivator stores them and opens ActivatorActivity, and destory clears both.
 */
package com.calverex.smart.activator.activation.ui

import android.app.Activity
import com.calverex.smart.activator.activation.ui.activity.ActivatorActivity
import com.calverex.smart.activator.activation.ui.inter.IResponse
import com.calverex.smart.sdk.bean.DeviceBean

object ActivatorConnectCloudManager {
    var response: IResponse? = null
        private set

    var deviceList: List<DeviceBean>? = ArrayList()
        private set

    fun destory() {
        response = null
        deviceList = null
    }

    fun startActivator(activity: Activity?, devices: List<DeviceBean>?, response: IResponse?) {
        // With no activity, nothing is stored and no screen opens.
        if (activity == null) {
            return
        }

        this.response = response
        deviceList = devices

        ActivatorActivity.launch(activity)
    }
}
