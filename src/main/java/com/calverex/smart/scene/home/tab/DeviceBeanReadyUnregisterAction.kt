/*
 * Close action for the device-ready flow: it logs, then removes the given callback from the device
 * data service, and does nothing if that service is null.
 */
package com.calverex.smart.scene.home.tab

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.DeviceUtil

internal class DeviceBeanReadyUnregisterAction(private val callback: DeviceBeanReadyCallback) :
    () -> Unit {

    override fun invoke() {
        L.e(
            "SceneHomeViewModel",
            "monitor device data ready close, unRegisterDeviceBeanReadyListener"
        )
        val service = DeviceUtil.deviceDataService;
        service?.removeDeviceDataListener(callback)
    }

}
