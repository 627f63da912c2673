/*
 * Opens a device's network-info page through the URL router, but only when the device supports
 * network setup. Otherwise it reports a failure through the callback. Support needs three things:
 * a known device, capability bit 12 in its attributes, and an enabled config flag. Routing errors
 * reach the caller through a listener that exists only around the execute call.
 */
package com.calverex.smart.device.net.usecase.usecase

import android.content.Context
import com.calverex.sdk.os.ThingOSDevice
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.api.service.RouteEventListener
import com.calverex.smart.device.net.usecase.R
import com.calverex.smart.device.net.usecase.api.callback.RouteCallBack
import com.calverex.smart.device.net.usecase.api.usecase.INetSettingUsecase
import com.calverex.smart.thingpackconfig.PackConfig

class DefaultNetSettingUsecase : INetSettingUsecase {

    override fun gotoDeviceNetworkSettingControllerWithDevId(
        context: Context,
        devId: String,
        callBack: RouteCallBack
    ) {

        // An unsupported device gets the not-supported code, and the method returns before any
        // routing happens.
        if (!isSupportDeviceNetworkSetting(devId)) {
            callBack.onFail(
                RouteCallBack.Companion.INSTANCE.getERROR_NOT_SUPPORT(),
                "The current device does not support setting up a network"
            )
            return
        }

        // The target page receives the device id under the key "devId".
        val urlBuilder = UrlRouter.makeBuilder(
            context, ACTIVITY_DEVICE_NET_INFO
        ).putString(KEY_ID, devId)

        // reports a failure of this routing back to the caller
        val listener = RouteEventListener { errorCode, _ ->
            callBack.onFail(RouteCallBack.Companion.INSTANCE.getERROR_INVALID_URL(),
                "invalid url: " + ACTIVITY_DEVICE_NET_INFO + "[errorCode=]" + errorCode)
        }
        // The listener is added just before execute and removed right after, so it covers this
        // routing call only.
        UrlRouter.registerRouteEventListener(listener)
        UrlRouter.execute(
            urlBuilder
        )
        UrlRouter.unregisterRouteEventListener(listener)
    }

    override fun isSupportDeviceNetworkSetting(devId: String): Boolean {
        // A missing device bean yields false. With devAttribute 4096, the bit test gives 4096 and
        // passes; with 4095, it gives 0 and fails. The last check reads KEY_OPEN_DEVICE_NETWORK
        // from PackConfig, with the open_device_network resource passed as its default.
        val deviceBean = ThingOSDevice.getDeviceBean(devId)
        return deviceBean != null
                    && (deviceBean.devAttribute and DEVICE_CAPABILITY_NETWORK_SETTING) != 0L
                    && (deviceBean.devAttribute and DEVICE_CAPABILITY_NETWORK_SETTING) != 0L
                    && PackConfig.getBoolean(KEY_OPEN_DEVICE_NETWORK, MicroContext.getApplication().resources.getBoolean(R.bool.open_device_network))
    }

    companion object {
        @JvmStatic
        val KEY_ID: String = "devId"
        @JvmStatic
        val ACTIVITY_DEVICE_NET_INFO: String = "DeviceNetInfo"
        /**
         * Bit 12 of devAttribute, equal to 4096.
         */
        private const val DEVICE_CAPABILITY_NETWORK_SETTING: Long = 1L shl 12
        @JvmStatic
        val KEY_OPEN_DEVICE_NETWORK: String = "open_device_network"
    }
}
