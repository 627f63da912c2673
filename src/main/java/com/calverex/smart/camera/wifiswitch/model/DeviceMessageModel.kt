/*
 * Asks a device for its current WiFi info over MQTT and reports results through BaseCameraModel's
 * resultSuccess and resultError with the message codes below. getWifiValue registers a listener
 * before sending the request. unReceiverMqtt clears the whole listener set in WiFiSwitchManager,
 * including listeners that other models added.
 */
package com.calverex.smart.camera.wifiswitch.model

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener
import com.calverex.smart.camera.base.model.BaseCameraModel
import com.calverex.smart.camera.wifiswitch.manager.WiFiSwitchManager
import com.calverex.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.calverex.smart.sdk.api.IResultCallback

/**
 * <p>
 * Wifi连接数据业务
 *
 **/
class DeviceMessageModel(context: Context, safeHandler: SafeHandler, devId: String) : BaseCameraModel(context, devId, safeHandler) {

    companion object{

        /**
         * 发送获取wifi 消息返回成功
         */
        const val MSG_GET_VALUE_SUCCESS = 100

        /**
         * wifi 信息发送成功
         */
        const val MSG_SEND_WIFI_INFO_SUCCESS = 101

        const val MSG_SEND_WIFI_INFO_FAIL = 102
    }
    /**
     * Each call adds a new lambda listener, and every one stays registered until unReceiverMqtt
     * runs.
     */
    fun getWifiValue(tId: String) {

        val map = WifiSwitchUtils.parseUpWifiInfo(devId, tId)
        // Replies for the WiFi switch protocol carry the current WiFi info
        WiFiSwitchManager.receiverMqttData(IThingMqttRetainChannelListener {
            if (it.protocol == WiFiSwitchManager.RROTOCOL_ID) {
                val wifiName = WifiSwitchUtils.parseLoadWifiInfo(it.data)
                resultSuccess(MSG_GET_VALUE_SUCCESS, wifiName)
            }
        })
        // Send success only means the request went out. The WiFi name arrives later, as
        // MSG_GET_VALUE_SUCCESS.
        WiFiSwitchManager.sendMqttData(devId, map, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                resultError(MSG_SEND_WIFI_INFO_FAIL, code, error)
            }

            override fun onSuccess() {
                resultSuccess(MSG_SEND_WIFI_INFO_SUCCESS, null)
            }
        })
    }

    fun unReceiverMqtt() {
        WiFiSwitchManager.unReceiverMqtt()
    }
}
