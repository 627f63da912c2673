package com.calverex.device.tiny.business.plug

import com.calverex.device.tiny.business.manager.ConnectCloudActivationManager
import com.calverex.device.tiny.business.plug.api.callback.UpdateViewCallback
import android.content.Context
import com.calverex.device.tiny.business.plug.api.AbsDevTinyBusinessService
import com.calverex.smart.api.MicroContext
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.shortcut.IDeviceShortcutPlugin
import com.calverex.smart.commonbiz.shortcut.ShortcutService
import com.calverex.smart.commonbiz.shortcut.api.AbsShortcutService
import com.calverex.smart.commonbiz.shortcut.device.domain.model.DeviceModel

/**
 * The device page's small actions. Putting the device on the home screen goes through the
 * shortcut service's device plugin, for the device in the current home. Connecting a locally
 * paired device to the cloud runs through ConnectCloudActivationManager.
 */
class DevTinyBusinessService : AbsDevTinyBusinessService() {

    private fun plugin(context: Context): IDeviceShortcutPlugin? {
        val service = MicroContext.findServiceByInterface<AbsShortcutService>(AbsShortcutService::class.java.name)
        return service?.factory(context, ShortcutService.TYPE_DEVICE) as? IDeviceShortcutPlugin
    }

    private fun model(context: Context, devId: String): DeviceModel {
        val family = MicroContext.findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
        return DeviceModel(context, devId, family?.currentHomeId ?: 0L)
    }

    override fun isSupportAddToDesk(context: Context?, devId: String?): Boolean {
        if (context == null || devId.isNullOrEmpty()) return false
        return plugin(context)?.canPinShortcut(context, model(context, devId)) ?: false
    }

    override fun addToDesk(context: Context?, devId: String?) {
        if (context == null || devId.isNullOrEmpty()) return
        plugin(context)?.requestPinShortcut(context, model(context, devId))
    }

    override fun isSupportConnectCloudActivation(context: Context?, devId: String?): Boolean {
        if (context == null || devId.isNullOrEmpty()) return false
        return ConnectCloudActivationManager(context).isSupportConnectCloudActivation(devId)
    }

    override fun connectCloudActivation(context: Context?, devId: String?, loading: (Boolean) -> Unit) {
        if (context == null || devId.isNullOrEmpty()) return loading(false)
        ConnectCloudActivationManager(context).connectCloudActivation(devId, UpdateViewCallback { loading(it) })
    }
}
