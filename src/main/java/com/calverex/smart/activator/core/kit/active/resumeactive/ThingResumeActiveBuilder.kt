/*
 * Holds the parameters for resuming an activation, where resumeType says which of the other fields
 * apply. Each secondary constructor fills one combination and sets the rest to placeholder values.
 */
package com.calverex.smart.activator.core.kit.active.resumeactive

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean

class ThingResumeActiveBuilder(
    var resumeType: Int = -1,
    var uuid: String? = null,
    var ssid: String? = null,
    var pwd: String? = null,
    var maxWifiCount: Int = 10,
    var wifiRequestMaxTime: Int = 5000,
    var discoverDeviceList: MutableList<ThingActivatorScanDeviceBean>? = null
) {

    /**
     * Wi-Fi resume with credentials; the count and time limits are set to -1.
     */
    constructor(uuid: String? = null, ssid: String? = null, pwd: String? = null) : this(
        RESUME_TYPE_WIFI, uuid, ssid, pwd, -1, -1, null
    )

    /**
     * BLE resume: only the uuid is set, and ssid and pwd are empty.
     */
    constructor(uuid: String? = null) : this(RESUME_TYPE_BLE, uuid, "", "", -1, -1)

    /**
     * Leaves resumeType at -1, which matches none of the constants, and keeps the Wi-Fi count and
     * time limits.
     */
    constructor(uuid: String? = null, maxWifiCount: Int = 10, wifiRequestMaxTime: Int = 5000) : this(
        -1, uuid, "", "", maxWifiCount, wifiRequestMaxTime, null
    )

    /**
     * Add-device resume from a scanned device list; the limits are zero.
     */
    constructor(discoverDeviceList: MutableList<ThingActivatorScanDeviceBean>? = null) : this(
        RESUME_TYPE_ADD_DEVICE, "", "", "", 0, 0, discoverDeviceList
    )

    companion object {
        const val RESUME_TYPE_WIFI = 0
        const val RESUME_TYPE_BLE = 1
        const val RESUME_TYPE_ADD_DEVICE = 2
    }

    /**
     * discoverDeviceList is left out of the text.
     */
    override fun toString(): String {
        return "ThingResumeActiveBuilder(resumeType=$resumeType, uuid=$uuid, ssid=$ssid, pwd=$pwd, maxWifiCount=$maxWifiCount, wifiRequestMaxTime=$wifiRequestMaxTime)"
    }
}
