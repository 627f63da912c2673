/*
 * Runs the connection step of device pairing for router, 4G gateway or hotspot modes. actionStart
 * packs the Wi-Fi credentials, token, uuid, security config and a link-mode code into the intent.
 * onCreate inflates the layout, then initView copies those extras into the shared
 * HotspotConnectViewModel. The link-mode code maps to an enum that picks which fragment fills the
 * frame container. The view model is filled before the fragment is committed, so the values are
 * already set when that fragment is attached.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.databinding.ActivatorActivityHotspotConnectBinding
import com.calverex.smart.activator.device.guide.ui.fragment.APNInfoInputFragment
import com.calverex.smart.activator.device.guide.ui.fragment.HotspotConnectFragment
import com.calverex.smart.activator.device.guide.ui.fragment.RouterConnectFragment
import com.calverex.smart.activator.device.guide.viewmodel.HotspotConnectViewModel
import com.calverex.smart.activator.ui.kit.theme.getActivatorColor
import com.calverex.smart.activator.ui.kit.theme.isDarkActivatorColor
import com.calverex.smart.utils.CommonUtil
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.BaseActivityUtils

class HotspotConnectActivity : BaseActivity() {

    companion object {
        //wifi密码
        private const val CONFIG_PASS = "config_pass"

        //Token
        private const val CONFIG_TOKEN = "config_token"

        //wifiName
        private const val CONFIG_SSID = "config_ssid"

        //配网类型
        private const val CONFIG_LINKMODE = "config_mode"

        private const val CONFIG_UUID = "config_uuid"

        private const val CONFIG_AP_SECURITY_CONFIG = "config_ap_security_config"

        /**
         * The optional strings default to empty strings; linkMode, requestCode and isHideBack must
         * always be passed.
         */
        fun actionStart(
            activity: Context,
            ssid: String? = "",
            pass: String? = "",
            token: String? = "",
            uuid: String? = "",
            securityConfig: String? = "",
            linkMode: Int,
            requestCode: Int, isHideBack: Boolean
        ) {
            val intent = Intent(activity, HotspotConnectActivity::class.java)
            intent.apply {
                putExtra(CONFIG_SSID, ssid)
                putExtra(CONFIG_PASS, pass)
                putExtra(CONFIG_TOKEN, token)
                putExtra(CONFIG_LINKMODE, linkMode)
                putExtra(CONFIG_AP_SECURITY_CONFIG, securityConfig)
                putExtra(CONFIG_UUID, uuid)
            }
            // The as? cast hands BaseActivityUtils null when the context is not an Activity.
            BaseActivityUtils.startActivity(
                activity as? Activity, intent, requestCode, isHideBack
            )
        }
    }

    private val viewModel: HotspotConnectViewModel by viewModels()

    /**
     * Assigned in onCreate before initView runs, because the frame container comes from this
     * layout.
     */
    private lateinit var binding: ActivatorActivityHotspotConnectBinding

    /**
     * Must run after setContentView, because commitNow needs R.id.frame to exist in the content
     * view.
     */
    private fun initView() {
        viewModel.ssid = intent.getStringExtra(CONFIG_SSID)
        viewModel.pass = intent.getStringExtra(CONFIG_PASS)
        viewModel.token = intent.getStringExtra(CONFIG_TOKEN)
        viewModel.uuid = intent.getStringExtra(CONFIG_UUID)
        viewModel.securityConfig = intent.getStringExtra(CONFIG_AP_SECURITY_CONFIG)
        // An absent link mode reads as 2 and then goes through the same mapping as any other code.
        val mode = intent.getIntExtra(CONFIG_LINKMODE, 2)
        // A code equal to THING_4G_GW.type becomes THING_4G_GW and shows the APN input fragment.
        // Any code other than the router or 4G types becomes AP and shows HotspotConnectFragment.
        viewModel.linkMode = when (mode) {
            ConfigModeEnum.ROUTER_BOARDBAND.type -> {
                ConfigModeEnum.ROUTER_BOARDBAND
            }

            ConfigModeEnum.THING_4G_GW.type -> {
                ConfigModeEnum.THING_4G_GW
            }

            else -> {
                ConfigModeEnum.AP
            }
        }

        if (viewModel.linkMode == ConfigModeEnum.ROUTER_BOARDBAND) {
            // commitNow attaches the fragment synchronously, before onCreate returns, and replace
            // drops any fragment already in the frame.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.frame, RouterConnectFragment.newInstance())
                .commitNow()
        } else if (viewModel.linkMode == ConfigModeEnum.THING_4G_GW) {
            // 输入APN信息页面
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.frame, APNInfoInputFragment.newInstance())
                .commitNow()
        } else {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.frame, HotspotConnectFragment.newInstance())
                .commitNow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivatorActivityHotspotConnectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun getPageName() = "HotspotConnectActivity"

    /**
     * Tints the system bars with the activator color; the last argument is true only when that
     * color is not dark.
     */
    override fun initSystemBarColor() {
        CommonUtil.initSystemBarColor(
            this, getActivatorColor(), true,
            !isDarkActivatorColor()
        )
    }
}
