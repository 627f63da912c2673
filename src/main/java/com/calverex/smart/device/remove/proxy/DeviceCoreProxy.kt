/*
 * Gives the device-removal code static access to the services, plugins and cached device and group
 * data it needs, without holding any state of its own. Service lookups go through
 * MicroServiceManager by interface class name. Device and group data come from the device core
 * cache of BusinessInjectManager. The BLE and device-share plugins come from PluginManager. Every
 * getter has a nullable return type, so each caller must handle an absent result.
 */
package com.calverex.smart.device.remove.proxy

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.businessinject.BusinessInjectManager
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.device.remove.api.custom.AbsCustomUnbindService
import com.calverex.smart.interior.api.IThingBlePlugin
import com.calverex.smart.interior.api.IThingDeviceSharePlugin
import com.calverex.smart.network.error.api.AbsNetworkErrorHandlerService
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.statapi.StatService

class DeviceCoreProxy {

    /**
     * Members sit in the companion object so callers use them as static functions and never create
     * an instance.
     */
    companion object {

        /**
         * The key is the fully qualified interface name, so the service must be registered under
         * that same name to be found.
         */
        fun getCustomUnBindService(): AbsCustomUnbindService? {
            return MicroServiceManager.getInstance()
                .findServiceByInterface(AbsCustomUnbindService::class.java.name)
        }

        fun getDeviceService(): AbsDeviceService? {
            return MicroServiceManager.getInstance()
                .findServiceByInterface(AbsDeviceService::class.java.name)
        }

        /**
         * Reads the group from the in-memory device core cache by id and does not fetch anything
         * from the network.
         */
        fun getGroupInfo(groupId: Long): GroupBean? {
            return BusinessInjectManager.getInstance().deviceCoreCache.getGroupBean(groupId)
        }

        fun getNetworkErrorHandlerService(): AbsNetworkErrorHandlerService? {
            return MicroServiceManager.getInstance()
                .findServiceByInterface(AbsNetworkErrorHandlerService::class.java.name)
        }

        fun getStatService(): StatService? {
            return MicroServiceManager.getInstance()
                .findServiceByInterface(StatService::class.java.name)
        }

        /**
         * Looks up the device by id in the same cache that getDeviceInfo reads.
         */
        fun getDevice(devId: String): IThingDevice? {
            return BusinessInjectManager.getInstance().deviceCoreCache.getThingDevice(devId)
        }

        fun getDeviceInfo(devId: String): DeviceBean? {
            return BusinessInjectManager.getInstance().deviceCoreCache.getDeviceBean(devId)
        }

        fun getThingBlePlugin(): IThingBlePlugin? {
            // Casting to a nullable type passes a null result through, but an object of any other
            // type would throw ClassCastException.
            return PluginManager.service(IThingBlePlugin::class.java) as IThingBlePlugin?
        }

        fun getThingDeviceSharePlugin(): IThingDeviceSharePlugin? {
            return PluginManager.service(IThingDeviceSharePlugin::class.java) as IThingDeviceSharePlugin?
        }


    }
}
