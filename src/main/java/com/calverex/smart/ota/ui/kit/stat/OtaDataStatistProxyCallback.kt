package com.calverex.smart.ota.ui.kit.stat

import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean
import com.calverex.smart.panel.newota.utils.StatUtil
import com.calverex.smart.panel.ota.listener.IOtaStatusListener

/**
 * Passes every upgrade status on to the real listener, and records an upgrade's outcome (success
 * 3, failure 4, timeout 7) as a statistics event first.
 */
class OtaDataStatistProxyCallback(
    private val listener: IOtaStatusListener
) : IOtaStatusListener {

    companion object {
        const val EVENT_OTA_RESULT = "ota_upgrade_result"
    }

    override fun onStatusChanged(otaStatus: Int, firmwareType: Int, devId: String?, data: Any?) {
        if (otaStatus == 3 || otaStatus == 4 || otaStatus == 7) {
            val params = HashMap<String?, String?>()
            params["devId"] = devId
            params["status"] = otaStatus.toString()
            params["firmwareType"] = firmwareType.toString()
            if (data is ThingDevUpgradeStatusBean) {
                params["errorCode"] = data.errorCode
            }
            StatUtil.setStatEvent(EVENT_OTA_RESULT, params)
        }
        listener.onStatusChanged(otaStatus, firmwareType, devId, data)
    }
}
