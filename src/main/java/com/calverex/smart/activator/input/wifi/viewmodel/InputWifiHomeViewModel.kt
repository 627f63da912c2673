package com.calverex.smart.activator.input.wifi.viewmodel

import androidx.lifecycle.ViewModel
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.input.wifi.presenter.AbsWifiListDataOperator
import com.calverex.smart.sdk.bean.ConnectResult
import com.calverex.smart.sdk.bean.WiFiScanResult

/**
 * What the Wi-Fi input page and its fragments share: the opening parameters (set by the activity
 * from InputWifiParams) and the lists shown, kept so a rebuilt page shows them again.
 */
class InputWifiHomeViewModel : ViewModel() {
    var fullScreenStyle = false
    var isMatter = false
    var isNeedSkip = false
    var isPlugPlay = false
    var isPauseState = false
    var isGoSettingConnectWifi = false
    var support5G = false
    var showWifiFreqList = false
    var devId: String? = null
    var retryWifiSsid: String? = null
    var matterWifiList: List<WiFiScanResult> = emptyList()
    var connectResult: ConnectResult? = null
    var wifiList: List<ThingActiveWifiInfoBean> = emptyList()
    var resumeStateDisplayedWifiList: List<AbsWifiListDataOperator.WifiListItemBean> = emptyList()
    var openManualPage = false
    var configModeEnum: ConfigModeEnum? = null
    var forceSelectWifi = false
}
