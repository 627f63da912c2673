/*
 * Sends a device the SSID and encrypted password of a network to join, then reports linking status
 * replies. startLinking encrypts the password with the device's local key and an IV from
 * AES.getGUID. It builds the payload through WifiSwitchUtils and sends it. The model's listener
 * forwards any protocol-801 message as MSG_GET_LINKING_STATUS_SUCCESS. onDestroy clears every
 * shared listener.
 */
package com.calverex.smart.camera.wifiswitch.model

import android.content.Context
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mqtt.IThingMqttRetainChannelListener
import com.calverex.smart.camera.base.model.BaseCameraModel
import com.calverex.smart.camera.utils.AES
import com.calverex.smart.camera.wifiswitch.manager.WiFiSwitchManager
import com.calverex.smart.camera.wifiswitch.utils.WifiSwitchUtils
import com.calverex.smart.sdk.api.IResultCallback

/**
 * <p>
 * Wifi连接数据业务
 *
 **/
class WifiLinkingModel(context: Context, safeHandler: SafeHandler, devId: String) : BaseCameraModel(context, devId, safeHandler) {

    companion object{

        /**
         * wifi 信息发送成功
         */
        const val MSG_START_LINKING_SUCCESS = 101

        const val MSG_START_LINKING_FAIL = 102

        const val MSG_GET_LINKING_STATUS_SUCCESS = 103
    }

    // Replies for the WiFi switch protocol carry the linking status
    private val listener = IThingMqttRetainChannelListener {
        if (it.protocol == WiFiSwitchManager.RROTOCOL_ID) {
            resultSuccess(MSG_GET_LINKING_STATUS_SUCCESS, it.data)
        }
    }

     override fun onDestroy() {
         super.onDestroy()
         WiFiSwitchManager.unReceiverMqtt()
     }

    fun startLinking(ssid: String, passwd: String, tId: String) {
        val aes = AES()
        // The same IV is also passed into the payload, so the device receives it together with the
        // ciphertext.
        aes.iv = AES.getGUID()
        val magic = aes.encrypt(passwd, tId, mDeviceBean.localKey)

        val map = WifiSwitchUtils.parseUpConnectWifi(devId, ssid, magic, tId, aes.iv)

        // The listener is one field, so repeated calls add nothing new to the shared set.
        WiFiSwitchManager.receiverMqttData(listener)

        WiFiSwitchManager.sendMqttData(devId, map, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                resultError(MSG_START_LINKING_FAIL, code, error)
            }

            override fun onSuccess() {
                resultSuccess(MSG_START_LINKING_SUCCESS, null)
            }
        })
    }
}
