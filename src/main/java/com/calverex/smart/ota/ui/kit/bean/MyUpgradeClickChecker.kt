/*
 * Gates the start of an OTA upgrade behind warning dialogs. check first stops with a tip when the
 * device belongs to the online environment but the app runs in another one. It then asks the user
 * of an offline AP-direct device to join its hotspot. Otherwise it picks one warning text from the
 * OTA method and the device flags. The caller's next callback runs only after the user confirms,
 * or right away when from is 1 and that warning type was already shown. refreshData replaces the
 * device id and list used by later checks.
 */
package com.calverex.smart.ota.ui.kit.bean

import android.content.Context
import android.content.Intent
import android.provider.Settings

import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.util.DeviceUtils
import com.calverex.smart.ota.ui.kit.util.OtaDialogUtils
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.stencil.app.ApiConfig
import com.calverex.stencil.app.Wgine

class MyUpgradeClickChecker(
    private val context: Context,
    var devId: String,
    var upgradeList: List<UpgradeInfoBean>,
    private val from: Int,
) : IUpgradeChecker {

    // Marks, per warning type, whether its dialog has already been shown.
    private val dialogShow = Array(7) { 0 }

    /**
     * Set in init when any list entry has devType 1; such an entry is never also counted toward
     * controllable because of the else-if.
     */
    private var lowPowerDev = false
    private var controllable = false

    init {
        upgradeList.forEach {
            if (it.devType == 1) lowPowerDev = true
            else if (it.controlType == 1) controllable = true
        }
    }

    private fun openWifiSetting() {
        val app: Context = ThingSdk.getApplication()
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        // Needed because the intent is started from the application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Skips the launch when no activity handles Wi-Fi settings, since startActivity would
        // otherwise throw.
        if (intent.resolveActivity(app.packageManager) != null) {
            app.startActivity(intent)
        }
    }

    override fun check(next: (() -> Unit)?) {
        val env = Wgine.getEnv()
        if (DeviceUtils.isDevUnderOnlineEnv(devId) && env != ApiConfig.EnvConfig.ONLINE) {
            // Showing dialog tips.
            OtaDialogUtils.showTipDialog(
                context,
                context.getString(R.string.env_wrong_tip),
                context.getString(R.string.ota_I_know),
            )
            // The check ends here and next is not invoked.
            return
        }
        val deviceBean = DeviceUtils.getDeviceBean(devId)
        var type = 0
        if (null != deviceBean) {
            // Only a known device that is AP-direct and not locally online gets the hotspot
            // prompt; a null bean goes straight to warning selection.
            if (DeviceUtils.isApDirectDev(devId) && false == deviceBean.getIsLocalOnline()) {
                // Showing dialog tips.
                OtaDialogUtils.showConfirmAndCancelDialog(
                    context,
                    context.getString(
                        R.string.thing_direct_connection_ota_connect_hotspot,
                        DeviceUtils.getHotSpotName(
                            devId,
                        ),
                    ),
                    context.getString(
                        R.string.thing_ap_connect_go,
                    ),
                    context.getString(R.string.thing_cancel),
                    object : BooleanConfirmAndCancelListener {
                        override fun onCancel(data: Any?) = true
                        override fun onConfirm(data: Any?): Boolean {
                            openWifiSetting()
                            return true
                        }
                    }
                )
                return
            }
        }
        val otaMethod = DeviceUtils.obtainOtaMethod(devId)
        // Branch order sets priority: the direct-connection, single-BLE and beacon methods beat
        // the lowPowerDev and controllable flags, which beat WifiMethod. For example, a Wi-Fi
        // device with a devType 1 entry gets type 4 and the inactivity warning. Direct connection
        // leaves type at 0.
        val warningMsg = when {
            otaMethod == DirectConnectionMethod -> {
                context.getString(R.string.thing_direct_connection_upgrade_tip)
            }
            otaMethod == SingleBleMethod -> {
                type = 1
                context.getString(R.string.ota_ble_device_before_upgrade_warning)
            }
            otaMethod == BeaconMethod -> {
                type = 2
                context.getString(R.string.thing_ota_beacon_device_before_upgrade_warning)
            }

            lowPowerDev -> {
                type = 4
                context.getString(R.string.ota_update_inactivite_warning_txt)
            }

            controllable -> {
                type = 5
                context.getString(R.string.ota_update_warning_text_can_control)
            }

            otaMethod == WifiMethod -> {
                type = 3
                context.getString(R.string.ota_update_warning_txt)
            }

            else -> {
                type = 6
                context.getString(R.string.ota_update_warning_txt)
            }
        }
        // Example: with from 1, a Wi-Fi device with neither flag maps to type 3, so the first
        // check shows the dialog and a later one calls next at once. For any other from value the
        // dialog appears every time.
        if (from == 1 && dialogShow[type] == 1) {
            next?.invoke()
            return
        }
        // Marked before the user answers, so a cancelled dialog also counts as shown.
        dialogShow[type] = 1
        OtaDialogUtils.showConfirmAndCancelDialog(
            context,
            warningMsg,
            context.getString(R.string.ota_update_begin),
            context.getString(R.string.cancel),
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(data: Any?) = true
                override fun onConfirm(data: Any?): Boolean {
                    // Only confirming continues the upgrade; onCancel does not invoke next.
                    next?.invoke()
                    return true
                }
            },
            context.getString(R.string.ota_update_warning),
        )
    }

    override fun refreshData(devId: String, upgradeList: List<UpgradeInfoBean>) {
        this.devId = devId
        this.upgradeList = upgradeList
    }
}
