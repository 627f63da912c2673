/*
 * Collects a WiFi name and password and hands them to WifiLinkingActivity. The "from" intent extra
 * picks the mode: FROM_MORE shows an editable name field, and any other value hides it and takes
 * the name from the "name" extra. The link button runs the inputs through a fixed chain of checks,
 * each failing check showing a dialog. Only an input that passes every check, or an empty password
 * the user confirms, starts the linking screen for a result. Result codes 100 and 101 from that
 * screen are passed back to the caller and close this screen too.
 */
package com.calverex.smart.camera.wifiswitch.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.RelativeLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.camera.ui.databinding.CameraActivityConnectNetworkBinding
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder
import com.calverex.smart.uispecs.component.util.Utils
import com.calverex.stencil.utils.ActivityUtils

/**
 * 输入 WiFi 信息界面
 */
class ConnectNetworkActivity : BaseWifiActivity() {

    /**
     * The network name sent on. In list mode it is filled once from the intent; in manual mode it
     * is reread from the name field on every link click.
     */
    private var name: String = ""

    companion object {
        /**
         * Values of the "from" extra; a missing extra counts as FROM_MORE.
         */
        const val FROM_MORE = 101
        const val FROM_LIST = 102
    }

    /**
     * Whether the password is currently shown in plain text; it is flipped after every toggle
     * click.
     */
    private var isShow = false

    private lateinit var binding: CameraActivityConnectNetworkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraActivityConnectNetworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initToolbar()
        initView()
    }

    private fun initView() {
        // Any value other than FROM_MORE, including FROM_LIST, falls into the else branch.
        val from = intent.getIntExtra("from", FROM_MORE)
        if (from == FROM_MORE) {
            binding.rlWifiName.visibility = View.VISIBLE
            binding.tvInputHint.text =
                getString(R.string.ipc_settings_switch_wf_connect_manual_content)
            //手动输入，为了获取name的宽度
            binding.tvWifiName.post { measureWidth() }
        } else {
            binding.rlWifiName.visibility = View.GONE
            name = intent.getStringExtra("name") ?: ""
            binding.tvInputHint.text = getString(
                R.string.ipc_settings_switch_wf_connect_content, name
            )
        }
        binding.etWifiPassword.showRight(true)

        binding.ivPasswordStatus.setOnClickListener { view ->
            if (isShow) {
                binding.ivPasswordStatus.setImageResource(R.drawable.camera_password_hide)
                binding.etWifiPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding.ivPasswordStatus.setImageResource(R.drawable.camera_password_show)
                binding.etWifiPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            binding.etWifiPassword.setSelection(binding.etWifiPassword.text.toString().length)
            isShow = !isShow
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.rlWifiLink.setOnClickListener { view ->
            if (from == FROM_MORE) {
                name = binding.etWifiName.text.toString()
            }
            // Checks run in this order and only the first failing one shows a dialog. The
            // empty-name check applies only in manual mode, while the name length check applies in
            // both modes.
            if (from == FROM_MORE && TextUtils.isEmpty(name)) {
                CameraDialogUtil.getInstance().getConfirmDialog(
                    this, getString(R.string.thing_simple_confirm_title),
                    getString(R.string.wifi_ssid_empty), getString(R.string.thing_confirm),
                    true, false, null
                ).show()
            } else if (TextUtils.isEmpty(binding.etWifiPassword.text)) {
                // An empty password is allowed after confirmation. Confirming calls gotoActivity
                // directly, so the name length check below is not reached in that case.
                CameraDialogUtil.getInstance().getConfirmAndCancelDialog(
                    this, getString(R.string.thing_simple_confirm_title),
                    getString(R.string.thing_add_network_nocode), getString(R.string.thing_confirm),
                    getString(R.string.action_back), true, false
                ) { _, click ->
                    if (click == DialogBuilder.CLICK.TYPE_CONFIRM) {
                        gotoActivity()
                    }
                    true
                }.show()
            } else if (binding.etWifiPassword.text.toString().length < 8) {
                // For example, a six-character password such as "abc123" stops here.
                CameraDialogUtil.getInstance().getConfirmDialog(
                    this, getString(R.string.thing_simple_confirm_title),
                    getString(R.string.ipc_settings_switch_wf_connecting_invalid_code_1),
                    getString(R.string.thing_cancel), true, false, null
                ).show()
            } else if (name.length > 32) {
                // A name of 33 or more characters is rejected; exactly 32 passes.
                CameraDialogUtil.getInstance().getConfirmDialog(
                    this, getString(R.string.thing_simple_confirm_title),
                    getString(R.string.ipc_settings_switch_wf_connecting_invalid_ssid),
                    getString(R.string.thing_cancel), true, false, null
                ).show()
            } else if (binding.etWifiPassword.text.toString().length > 58) {
                // Passwords of 8 to 58 characters pass; 59 or more are rejected here.
                CameraDialogUtil.getInstance().getConfirmDialog(
                    this, getString(R.string.thing_simple_confirm_title),
                    getString(R.string.ipc_settings_switch_wf_connecting_invalid_code_2),
                    getString(R.string.thing_cancel), true, false, null
                ).show()
            } else {
                gotoActivity()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Runs after layout, since initView posts it, so both labels have real widths. It then widens
     * the narrower label to the wider one's width; equal widths leave both unchanged.
     */
    private fun measureWidth() {
        if (binding.tvWifiName.width > binding.tvWifiPassword.width) {
            val lp = binding.tvWifiPassword.layoutParams
            // Building RelativeLayout params from plain layout params keeps only width and height,
            // so the 16 dp left margin and vertical centering are set again below.
            val layoutParams = RelativeLayout.LayoutParams(lp)
            layoutParams.width = binding.tvWifiName.width
            layoutParams.setMargins(
                Utils.convertDpToPixel(this, 16f), 0, 0, 0
            )
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            binding.tvWifiPassword.layoutParams = layoutParams

        } else if (binding.tvWifiName.width < binding.tvWifiPassword.width) {
            val lp = binding.tvWifiName.layoutParams
            val layoutParams = RelativeLayout.LayoutParams(lp)
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            layoutParams.setMargins(
                Utils.convertDpToPixel(this, 16f), 0, 0, 0
            )
            layoutParams.width = binding.tvWifiPassword.width
            binding.tvWifiName.layoutParams = layoutParams
        }
    }

    private fun gotoActivity() {
        // Starts the linking screen with request code 0, passing mDevId along with the current
        // name and password text.
        ActivityUtils.startActivityForResult(
            this, Intent(this, WifiLinkingActivity::class.java)
                .putExtra("extra_camera_uuid", mDevId).putExtra("name", name)
                .putExtra(
                    "password", binding.etWifiPassword.text.toString()
                ), 0, 0, false
        )
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitle(getString(R.string.ipc_settings_switch_wf_connect_title))
        setDisplayHomeAsCancel { view ->
            ActivityUtils.back(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result codes 100 and 101 are forwarded through setResult before closing; any other
        // code leaves this screen open.
        when (resultCode) {
            100 -> {
                setResult(100)
                ActivityUtils.back(this)
            }
            101 -> {
                setResult(101)
                ActivityUtils.back(this)
            }
        }
    }

    override fun getPageName(): String {
        return "ConnectNetworkActivity"
    }

}
