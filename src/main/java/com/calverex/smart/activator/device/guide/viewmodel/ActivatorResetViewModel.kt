package com.calverex.smart.activator.device.guide.viewmodel

import androidx.lifecycle.ViewModel
import com.calverex.smart.activator.ui.kit.utils.fileprovider.ResetDataRepo

/**
 * State shared by the reset guide's pages (reset steps, Wi-Fi input, hotspot): the link mode and
 * gateway it was opened with, the Wi-Fi typed in, the device's ids for QR and hotspot pairing,
 * and the reset data of the chosen device type.
 */
class ActivatorResetViewModel : ViewModel() {

    /** ConfigModeEnum type the guide was opened for; -1 when not given. */
    var linkmode: Int = -1

    var gwId: String = ""

    var ssid: String = ""

    var pass: String = ""

    /** Device ids from a scanned QR code, for QR and hotspot pairing. */
    var uuid: String? = null

    var mac: String? = null

    /** AP security config fetched with the token; null until fetched. */
    var securityConfig: String? = null

    /** Whether the device also joins 5 GHz networks, so the 2.4 GHz hint is not needed. */
    var isSupport5G: Boolean = false

    val dataProvider: ResetDataRepo.Provider = ResetDataRepo.dataProvider()
}
