/*
 * Shows progress while the camera joins the Wi-Fi network whose name and password arrive as the
 * intent extras "name" and "password". onCreate passes both extras to
 * WifiLinkingPresenter.startLinking. The presenter then reports back through startLink (which only
 * logs), linkSuccess, linkFail or overTime. linkSuccess sets result 100 and linkFail sets result
 * 101 before returning. A timeout offers a restart of the "config_device" route instead. Leaving
 * through the toolbar cancel button requires confirmation and calls finishWifiActivity first.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.os.Bundle
import android.view.View
import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.camera.utils.L
import com.calverex.smart.camera.wifiswitch.presenter.WifiLinkingPresenter
import com.calverex.smart.camera.wifiswitch.view.IWifiLinkingView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityLinkingNetworkBinding
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.modular.annotation.ThingRequireRoute
import com.calverex.stencil.utils.ActivityUtils

/**
 * On the WIFI connection page, the network is distributed
 *
 */
@ThingRequireRoute("config_device")
class WifiLinkingActivity : BaseWifiActivity(), IWifiLinkingView {

    private lateinit var binding: CameraActivityLinkingNetworkBinding

    /**
     * Presenter
     */
    private val mPresenter: WifiLinkingPresenter by lazy {
        // The argument order here is (this, this, mDevId), unlike DeviceMessagePresenter, which
        // takes the device id second.
        WifiLinkingPresenter(this, this, mDevId)
    }

    /**
     * Hides the progress bar together with its caption, textView2. showProgress below reverses
     * both changes.
     */
    private fun hideProgress() {
        binding.pbLinking.visibility = View.GONE
        binding.textView2.visibility = View.GONE
    }

    private fun showProgress() {
        binding.pbLinking.visibility = View.VISIBLE
        binding.textView2.visibility = View.VISIBLE
    }

    override fun initToolbar() {
        super.initToolbar()
        title = getString(R.string.ipc_settings_switch_wf_connecting_titile)
        // The cancel button does not leave at once. It opens a confirm/cancel dialog, and only a
        // confirm click runs finishWifiActivity and then goes back.
        setDisplayHomeAsCancel {
            CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                this,
                getString(R.string.thing_simple_confirm_title),
                getString(R.string.ipc_settings_switch_wf_connecting_exit),
                getString(R.string.thing_confirm),
                getString(R.string.thing_cancel),
                true,
                false,
                { dialog, click ->
                    if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                        finishWifiActivity()
                        ActivityUtils.back(this)
                    }
                    true
                })?.show()
        }
    }

    override fun linkFail() {
        L.d(
            TAG,
            "The device fails to connect, and it actively reports the return message after connecting to the original wifi"
        )
        //Connection failed
        CameraDialogUtil.getInstance().getConfirmDialog(
            this,
            getString(R.string.ipc_settings_switch_wf_connecting_error_title),
            getString(R.string.ipc_settings_switch_wf_connecting_error_content),
            getString(R.string.thing_confirm),
            true,
            false,
            { dialog, click ->
                if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                    // 101 marks failure for the caller. DeviceMessageActivity's onActivityResult
                    // only acts on 100.
                    setResult(101)
                    ActivityUtils.back(this)
                }
                true
            })
            ?.show()
    }

    override fun linkSuccess() {
        //Return to the successful page
        setResult(100)
        ActivityUtils.back(this)
        L.d(TAG, "Wi-Fi already connected")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraActivityLinkingNetworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //Initialize the toolbar
        initToolbar()
        //Display progress bar
        showProgress()
        // Linking starts only when both extras are present. Otherwise the progress shown above
        // stays visible and no presenter call is made. Each extra is read again after this check
        // for the actual call.
        if (intent.getStringExtra("name") != null && intent.getStringExtra("password") != null) {
            mPresenter.startLinking(
                intent.getStringExtra("name")!!,
                intent.getStringExtra("password")!!
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cleared before the presenter is destroyed, the same order
        // DeviceMessageActivity uses.
        mPresenter.clearTimer()
        mPresenter.onDestroy()
    }

    override fun overTime() {
        // The progress is hidden only on timeout. linkFail and linkSuccess leave it as it is.
        hideProgress()
        CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
            this,
            getString(R.string.ipc_settings_switch_wf_connecting_timeout_title),
            getString(R.string.ipc_settings_switch_wf_connecting_timeout_content),
            getString(R.string.ipc_settings_switch_wf_connecting_timeout_config),
            getString(R.string.thing_cancel),
            true,
            false,
            { dialog, click ->
                if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                    //Retry the function
                    com.calverex.smart.camera.utils.ActivityUtils.finishCamera()
                    // The route name matches this class's ThingRequireRoute value. finishCamera is
                    // called just before it.
                    UrlRouter.execute(
                        UrlBuilder(
                            this@WifiLinkingActivity,
                            "config_device"
                        )
                    )
                } else if (click == DialogBuilder.CLICK.TYPE_CANCEL) {
                    // Cancel calls finishWifiActivity without ActivityUtils.back, unlike the
                    // toolbar's confirm path, which calls both.
                    finishWifiActivity()
                }
                true
            })?.show()
    }

    override fun getPageName(): String {
        return "WifiLinkingActivity"
    }

    override fun startLink() {
        L.d(
            TAG,
            "The device receives the message and starts to connect"
        )
    }

    companion object {
        const val TAG = "WifiLinkingActivity"
    }
}
