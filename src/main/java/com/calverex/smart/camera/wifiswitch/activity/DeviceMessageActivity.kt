/*
 * Shows the camera's current network details, namely signal strength as a percentage and the SSID,
 * and lets the user open WifiSwitchActivity to move the camera to another Wi-Fi network. onCreate
 * shows a loading state and asks DeviceMessagePresenter for a WifiValueBean. The presenter answers
 * through updateText, or through showErrorDialog when the query fails. When the switch page
 * returns result code 100, a success dialog opens and the values are queried again. The
 * haveFinishLoading flag decides whether closing that dialog should bring the loading state back.
 * onDestroy stops the presenter's timer, destroys the presenter and stops MQTT reception through
 * WiFiSwitchManager.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.uiview.utils.ThemeUtils
import com.calverex.smart.camera.wifiswitch.bean.WifiValueBean
import com.calverex.smart.camera.wifiswitch.manager.WiFiSwitchManager
import com.calverex.smart.camera.wifiswitch.presenter.DeviceMessagePresenter
import com.calverex.smart.camera.wifiswitch.view.IDeviceMessageView
import com.calverex.smart.camera.wifiswitch.widget.SuccessDialog
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.IpcCameraActivityDeviceMessageBinding
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.thingmodule_annotation.ThingPageRoute
import com.calverex.stencil.utils.ActivityUtils

/**
 * Device network information interface
 *
 */
@ThingPageRoute(path = "camera_wifi_switch")
class DeviceMessageActivity : BaseWifiActivity(), IDeviceMessageView {

    private lateinit var binding: IpcCameraActivityDeviceMessageBinding

    /**
     * Presenter
     */
    private val mPresenter: DeviceMessagePresenter by lazy {
        // Created on first access, which is the getWifiValue call in onCreate. mDevId is read once
        // at that point and passed to the constructor.
        DeviceMessagePresenter(this, mDevId, this)
    }

    /**
     * Set by updateText and showErrorDialog and cleared before each re-query in onActivityResult,
     * so the success dialog's dismissal can tell whether the query has already ended.
     */
    private var haveFinishLoading: Boolean = false

    override fun initToolbar() {
        super.initToolbar()
        // The back icon is a drawable resource id taken from the theme attribute
        // camera_tool_backimage, so each theme can supply its own icon.
        setDisplayHomeAsUpEnabled(
            ThemeUtils.getTypedValueByAttribute(
                this,
                R.attr.camera_tool_backimage
            ).resourceId,
            null
        )
        title = getString(R.string.ipc_settings_device_wf_title)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The flag is reset for every result, not only for code 100. If updateText arrives before
        // the success dialog is dismissed, the flag is already true and no loading state is shown.
        // Otherwise the dismissal shows loading, and the later updateText or showErrorDialog hides
        // it.
        haveFinishLoading = false
        // 100 is the code WifiLinkingActivity passes to setResult in linkSuccess.
        if (resultCode == 100) {
            //WIFI connection successful
            SuccessDialog(this, R.style.face_detect_dialog, object :
                SuccessDialog.OnDismissListener {
                override fun onDismiss() {
                    if (!haveFinishLoading) {
                        showLoading()
                    }
                }
            }).show()
            // The re-query starts while the success dialog is still showing, so its answer can
            // arrive before or after the dialog is dismissed.
            mPresenter.getWifiValue()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IpcCameraActivityDeviceMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Initialize the toolbar
        initToolbar()
        // The loading state stays until the presenter calls updateText or showErrorDialog, because
        // both call hideLoading.
        showLoading()
        //Query the Wifi information acquisition message
        mPresenter.getWifiValue()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's timer is cleared before the presenter itself is destroyed.
        mPresenter.clearTimer()
        mPresenter.onDestroy()
        WiFiSwitchManager.unReceiverMqtt()
    }

    override fun showErrorDialog() {
        haveFinishLoading = true
        hideLoading()
        // Confirm dialog with an empty title. Pressing the back action leaves the page, and the
        // listener returns true for every click.
        CameraDialogUtil.getInstance().getConfirmDialog(
            this,
            "",
            getString(R.string.ipc_settings_switch_offline_error),
            getString(R.string.action_back),
            true,
            false,
            { dialog, click ->
                if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                    ActivityUtils.back(this)
                }
                true
            })?.show()
    }

    /**
     * Update ViewUI
     */
    override fun updateText(bean: WifiValueBean) {
        haveFinishLoading = true
        // The raw signal value is shown with a percent sign, for example signal 75 becomes "75%".
        binding.tvStrength.text = "${bean.signal}%"
        binding.tvCurrent.text = bean.ssid
        hideLoading()

        // Any network value other than NETWORK_WIRED (1) makes the row clickable, including
        // NETWORK_WIFI (0).
        if (bean.network != NETWORK_WIRED) {
            // Each updateText call replaces the listener, so the extras always carry the latest
            // ssid and signal. The request code is 0.
            binding.rlSwitch.setOnClickListener(View.OnClickListener {
                // Go to the wifi switch page
                ActivityUtils.startActivityForResult(
                    this,
                    Intent(this, WifiSwitchActivity::class.java).putExtra(
                        "extra_camera_uuid",
                        mDevId
                    )
                        .putExtra("name", bean.ssid)
                        .putExtra("signal", bean.signal),
                    0,
                    0,
                    false
                )
            })
        } else {
            // Nothing in this class makes the switch row visible again after this.
            binding.rlSwitch.visibility = View.GONE
        }
    }

    override fun getPageName(): String {
        return "DeviceMessageActivity"
    }

    /**
     * Network Type
     */
    companion object {
        const val NETWORK_WIFI = 0
        const val NETWORK_WIRED = 1
    }
}
