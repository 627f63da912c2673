/*
 * Decides whether a device is an election sub-device from the first comma-separated segment of its
 * category and from whether its communication id differs from its device id. Private helpers also
 * test election support in device metadata and derive online status by connection type.
 */
package com.calverex.smart.device.info.utils

import android.text.TextUtils
import com.calverex.smart.sdk.bean.DeviceBean

object ElectionGatewayUtils {

    private fun getDeviceMainVenderId(pcc: String): String {
        return if (!TextUtils.isEmpty(pcc)) {
            // Only the part before the first comma is kept; with no comma the whole string is
            // returned.
            pcc.split(",")[0]
        } else ""
    }

    private fun isSupportDynamicGateway(deviceBean: DeviceBean): Boolean {
        return try {
            val pcc = deviceBean.category
            val categoryCode = getDeviceMainVenderId(pcc)
            // Index 2 must exist; a segment shorter than three characters throws, and the catch
            // turns that into false. Example: "ab3,x" gives "ab3", so the result is true.
            if(!TextUtils.isEmpty(categoryCode) && categoryCode[2] == '3'){
                return true
            }else{
                return false
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun isSupportElection(deviceBean: DeviceBean?): Boolean {
        if (deviceBean == null) return false
        if (isOnline(deviceBean) && deviceBean.devId == deviceBean.communicationId) {
            val supportElection = deviceBean.meta?.get("supportElection")
            val result = if (supportElection is Boolean) supportElection else false
            return result
        }

        return false
    }

    fun isElectionSubDevice(deviceBean: DeviceBean): Boolean {
        return isSupportDynamicGateway(deviceBean) && (deviceBean.communicationId != deviceBean.devId)
    }

    private fun isOnline(data: DeviceBean): Boolean {

        return if (!data.isBluetooth && !data.isBleMesh && !data.isBeacon) data.isOnline
        else if(!data.productBean.hasWifi()) true
        else if(data.isBlueMeshWifi) data.isCloudOnline else data.isOnline
    }
}
