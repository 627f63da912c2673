package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.activator.device.guide.ui.fragment.scan.MoblieScanDeviceQRCodeFragment
import com.calverex.smart.activator.ui.kit.eventbus.sender.ThingConfigEventSender
import com.calverex.stencil.utils.BaseActivityUtils

/**
 * Pairing of a device that is bound by its QR code (QR code, Bluetooth QR code, GPRS, NB-IoT
 * modes): the page shows the scan step for the mode. When the device's number (uuid, with its mac)
 * is known already, it is handed to that step at once, which binds the device.
 */
class DeviceQRCodeConfigActivity : BaseDeviceConfigActivity() {

    companion object {
        const val CONFIG_MODE = "config_mode"
        const val CONFIG_UUID = "config_uuid"
        const val CONFIG_MAC = "config_mac"

        fun actionStart(
            context: Context?,
            mode: Int,
            uuid: String?,
            mac: String?,
            requestCode: Int,
            isHideBack: Boolean
        ) {
            if (context == null) return
            val intent = Intent(context, DeviceQRCodeConfigActivity::class.java).apply {
                putExtra(CONFIG_MODE, mode)
                putExtra(CONFIG_UUID, uuid)
                putExtra(CONFIG_MAC, mac)
            }
            BaseActivityUtils.startActivity(context as? Activity, intent, requestCode, isHideBack)
        }
    }

    private var mode = -1
    private var uuid: String? = null
    private var mac: String? = null

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle == null) return
        mode = bundle.getInt(CONFIG_MODE, -1)
        uuid = bundle.getString(CONFIG_UUID)
        mac = bundle.getString(CONFIG_MAC)
    }

    override fun initData() {
        super.initData()
        MoblieScanDeviceQRCodeFragment.newInstance(mode)?.let { showFragment(it) }
    }

    override fun onPostResume() {
        super.onPostResume()
        // The scan step registers for scanned devices once its view is made; a number known
        // already is handed to it then, once.
        if (!TextUtils.isEmpty(uuid)) {
            ThingConfigEventSender.sendQRBlueScanConfigEvent(mode, uuid, mac)
            uuid = null
        }
    }

    override fun getPageName(): String = "DeviceQRCodeConfigActivity"
}
