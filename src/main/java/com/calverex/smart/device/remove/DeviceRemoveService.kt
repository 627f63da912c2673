package com.calverex.smart.device.remove

import android.content.Context
import com.calverex.smart.thingmodule_annotation.ThingService
import com.calverex.smart.device.remove.api.AbsDeviceRemoveService
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback
import com.calverex.smart.device.remove.api.callback.RemoveLoadingStatusCallback
import com.calverex.smart.device.remove.manager.DeviceRemoveManager
import com.calverex.smart.device.remove.manager.GroupRemoveManager

/** Removes a device or a group through the removal managers, which ask the user and do the work. */
@ThingService("com.calverex.smart.device.remove.api.AbsDeviceRemoveService")
class DeviceRemoveService : AbsDeviceRemoveService() {
    override fun removeDevice(
        context: Context, devId: String, loadingCallback: RemoveLoadingStatusCallback,
        messageCallback: RemoveHandlerMessageCallback
    ) {
        DeviceRemoveManager(context, devId, loadingCallback, messageCallback).removeDevice()
    }

    override fun removeGroup(context: Context, groupId: Long, messageCallback: RemoveHandlerMessageCallback) {
        GroupRemoveManager(context, groupId, messageCallback).removeGroup()
    }
}
