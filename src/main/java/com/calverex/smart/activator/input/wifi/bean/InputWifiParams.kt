package com.calverex.smart.activator.input.wifi.bean

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.sdk.bean.ConnectResult
import com.calverex.smart.sdk.bean.WiFiScanResult
import java.io.Serializable

/**
 * How the Wi-Fi input page is opened: the network to show first, the pairing mode and device it
 * is for, which pages and buttons it offers, and the networks the device itself reported.
 */
data class InputWifiParams(
    var ssid: String? = null,
    var accessPointMode: Boolean = false,
    var needAutoCompleteWifi: Boolean = false,
    var activeWifiInfoBeans: List<ThingActiveWifiInfoBean>? = null,
    var lastSelectedSsid: String? = null,
    var openManualPage: Boolean = false,
    var plugPlay: Boolean = false,
    var showSkip: Boolean = false,
    var isMatter: Boolean = false,
    var matterWifiList: List<WiFiScanResult> = emptyList(),
    var connectResult: ConnectResult? = null,
    var configModeEnum: ConfigModeEnum? = null,
    var forceSelect: Boolean = false,
    var showManualInput: Boolean = false,
    var showEnterPair: Boolean = false,
    var devForReconfigWifi: List<ThingActiveWifiInfoBean>? = null,
    var is24GOnly: Boolean = false,
    var is5GOnly: Boolean = false,
    var inputWifiRegex: List<ThingActiveWifiInfoBean>? = null,
    var mode: ConfigModeEnum? = null,
    var applyFullScreenStyle: Boolean = false,
    var devId: String? = null,
    var isGoSettingConnectWifi: Boolean = false,
    var isPauseState: Boolean = false,
    var retryWifiSSid: String? = null,
    var support5G: Boolean = false
) : Serializable {
    init {
        // The AP hotspot page gives the pairing mode as mode; the Wi-Fi input page reads configModeEnum.
        if (configModeEnum == null) configModeEnum = mode
    }

    /** The same flag as plugPlay: the device pairs by plug and play. */
    var isPlugPlay: Boolean
        get() = plugPlay
        @JvmName("setIsPlugPlay")
        set(value) {
            plugPlay = value
        }

    /** The same flag as isMatter, under the name the search pages set. */
    var matter: Boolean
        get() = isMatter
        @JvmName("setMatterFlag")
        set(value) {
            isMatter = value
        }

    /** The networks the device reported, for the re-pairing and AP pages (the AP page's matched hotspots). */
    val wifiInfoList: List<ThingActiveWifiInfoBean>?
        get() = devForReconfigWifi ?: activeWifiInfoBeans ?: inputWifiRegex
}
