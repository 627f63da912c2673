package com.calverex.smart.camera.wifiswitch.view

/** The connecting page: told when the camera starts, joins, fails or does not answer in time. */
interface IWifiLinkingView {
    fun startLink()
    fun linkSuccess()
    fun linkFail()
    fun overTime()
}
