/*
 * Requests a device's WiFi list over MQTT and reports the outcome with the codes in its companion
 * object. getWifiList registers the model's single listener, then sends the request built by
 * WifiSwitchUtils. Send success arrives as MSG_GET_LIST_SEND_SUCCESS, and the list arrives later
 * as MSG_GET_LIST_SUCCESS with the raw message data.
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
 *
 * Wifi切换数据模型
 *
 **/
class WifiSwitchModel(context: Context, safeHandler: SafeHandler, devId: String) : BaseCameraModel(context, devId, safeHandler){

    // Replies for the WiFi switch protocol carry the WiFi list
    private val listener = IThingMqttRetainChannelListener {
        // Only the protocol is checked, so every protocol-801 message reaching this listener is
        // reported as list data.
        if (it.protocol == WiFiSwitchManager.RROTOCOL_ID) {
            resultSuccess(MSG_GET_LIST_SUCCESS, it.data)
        }
    }

    fun getWifiList(tId: String) {
        WiFiSwitchManager.receiverMqttData(listener)

        WiFiSwitchManager.sendMqttData(devId, WifiSwitchUtils.parseUpGetListJson(devId, tId), object: IResultCallback {
            override fun onError(code: String?, error: String?) {
                resultError(MSG_GET_LIST_SEND_FAIL, code,error)
            }

            override fun onSuccess() {
                resultSuccess(MSG_GET_LIST_SEND_SUCCESS, null)
            }
        })
    }

    /**
     * These values overlap with the other WiFi switch models' codes, so they only have meaning for
     * this model's handler.
     */
    companion object{

        /**
         * The return data was obtained successfully
         */
        const val MSG_GET_LIST_SUCCESS = 101
        /**
         * Request a successful response
         */
        const val MSG_GET_LIST_SEND_SUCCESS = 102
        /**
         * request failure
         */
        const val MSG_GET_LIST_SEND_FAIL = 103
    }
}
