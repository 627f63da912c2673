/*
 * Picks a Thread gateway for activation from the SDK device list. It keeps locally online Thread
 * gateways whose hgwBean ability has its lowest bit set. With none it calls failureCallback, with
 * one it calls successCallback at once, and with several it shows a dialog for the user to choose.
 */
package com.calverex.smart.activator.ui.kit.utils

import android.content.Context
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean
import com.calverex.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog

fun showThreadGatewayList(
    context: Context,
    successCallback: (name: String) -> Unit,
    failureCallback: (code: String?) -> Unit,
    cancelCallback: () -> Unit
) {
    logi("step ---- showThreadGatewayList ---- ")
    val devices = SDKOperateManager.getDeviceList()
    val threadGwDevList = devices.filter { device ->
        device.isThreadGwDev
    }
    logi("isThreadGwDev = ${threadGwDevList.size}")
    // A null hgwBean excludes the device; proAbility 3 passes because 3 and 1 is 1, while 2 fails.
    val deviceGatewayBeans = threadGwDevList.filter { device ->
        device.hgwBean?.run {
            (proAbility and 1) > 0 && device.isLocalOnline
        } ?: false
    }.map { device ->
        DeviceGatewayBean().apply {
            devId = device.devId
            devName = device.name
            isOnline = device.isLocalOnline
        }
    }.toList()

    logi("thread gateway list is $deviceGatewayBeans")
    // No eligible gateway reports code "3054" through failureCallback.
    if (deviceGatewayBeans.isEmpty()) {
        failureCallback("3054")
    } else if (deviceGatewayBeans.size == 1) { // choose one
        val deviceId = deviceGatewayBeans[0].devId
        successCallback(deviceId)
    } else {
        val gatewayDialog = BottomChooseGatewayDialog(context, deviceGatewayBeans, true)
        gatewayDialog.setGatewayChooseListener(object : BottomChooseGatewayDialog.GatewayChooseListener {
            override fun onGatewayChoose(deviceId: String, deviceName: String) {
                gatewayDialog.dismiss()
                logi("choose thread gateway id = $deviceId , deviceName = $deviceName")
                successCallback(deviceId)
            }

            // Cancel only forwards to cancelCallback; skip does nothing, so no callback fires on
            // skip.
            override fun onCancel() {
                cancelCallback()
            }

            override fun onSkip() {
            }
        })
        gatewayDialog.show()
    }
}
