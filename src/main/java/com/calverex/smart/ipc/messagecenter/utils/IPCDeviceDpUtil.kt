/*
 * Reads a device's current resolution from its data point and returns it as a two-element
 * width/height array, creating a helper and destroying it on each call.
 */
package com.calverex.smart.ipc.messagecenter.utils

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.camera.sdk.bean.SupportResolution

object IPCDeviceDpUtil {
    var DP_RES_CHANGE = "ipc_res_change"

    fun getDeviceCustomResolution(devId: String): IntArray {
        val deviceResolution = IntArray(2)
        var mIPCDpHelper = ThingIPCSdk.createIPCDpHelper(devId)
        val value: String? = mIPCDpHelper.getCurrentValue(DP_RES_CHANGE, String::class.java)
        if (value != null) {
            try {
                val supportResolution: SupportResolution =
                    JSON.parseObject(value, SupportResolution::class.java)
                val message: String = supportResolution.message
                if (message.contains("*")) {
                    // A message such as "1280*720" splits on the literal star into [1280, 720],
                    // and parts after the second are ignored. An unparsable second part such as
                    // "1280*x" leaves [1280, 0], because the exception is swallowed.
                    val messages = message.split("\\*".toRegex()).toTypedArray()
                    deviceResolution[0] = messages[0].toInt()
                    deviceResolution[1] = messages[1].toInt()
                }
            } catch (ignore: Exception) {
            }
        }
        mIPCDpHelper.onDestroy()
        return deviceResolution
    }
}
