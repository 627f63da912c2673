package com.calverex.smart.camera.wifiswitch.view

import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean

/** The device network page: shows the Wi-Fi the camera is on, or that it did not answer. */
interface IDeviceMessageView {
    fun updateText(bean: WifiValueBean)
    fun showErrorDialog()
}
