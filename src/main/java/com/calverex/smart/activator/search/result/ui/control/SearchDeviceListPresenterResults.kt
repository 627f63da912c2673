package com.calverex.smart.activator.search.result.ui.control

import android.content.Intent

/**
 * A page's answer that the search list's activity hands on (request code, result code, data). The
 * wired/Wi-Fi choice page (BleWiredWifiChooseTypeActivity, request 528) answers use_wired_type for the
 * Bluetooth wired device waiting on it, which then pairs that way; closed (cancel_choose), the device
 * goes back as it was.
 */
fun SearchDeviceListPresenter.onActivityResult(result: Triple<Int, Int, Intent?>) {
    if (result.first != 528) return
    val data = result.third
    if (data == null || data.getBooleanExtra("cancel_choose", false) || !data.hasExtra("use_wired_type")) {
        resetBlueWiredDeviceStatus()
    } else {
        restartActiveBleWiredDevice(data.getBooleanExtra("use_wired_type", false))
    }
}
