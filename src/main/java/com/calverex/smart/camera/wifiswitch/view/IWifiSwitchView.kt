package com.calverex.smart.camera.wifiswitch.view

import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean

/** The Wi-Fi choice page: shows the networks the camera finds. */
interface IWifiSwitchView {
    fun updateList(list: MutableList<WifiValueBean>)
}
