/*
 * Hosts the Wi-Fi input navigation graph and chooses its first page from the launch parameters.
 * onCreate inflates the layout and then copies InputWifiParams from the intent into an
 * activity-scoped ViewModel. It then stretches the window to full screen anchored at the bottom
 * and builds the graph from those ViewModel fields. Because the start destination is read from the
 * ViewModel, initBundle must run before initNavigation. Every back press reports CANCEL through
 * ActivatorInputWifiManager.quit, and some empty activity results are dropped.
 */
package com.calverex.smart.activator.input.wifi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import androidx.activity.viewModels
import androidx.navigation.findNavController
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.calverex.smart.activator.input.wifi.databinding.ActivatorActivityInputWifiNewBinding
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.smart.activator.ui.kit.utils.DynmicConfigManager
import com.calverex.smart.activator.ui.kit.utils.hkLogi
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.utils.CommonUtil
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.BaseActivityUtils

class InputWifiActivity : BaseActivity() {

    companion object {

        const val REQUEST_OPEN_GPS: Int = 0x1001

        /**
         * This code and REQUEST_PERMISSION_LOCATION are the ones whose data-less results
         * onActivityResult drops.
         */
        const val REQUEST_OPEN_APP_DETAIL: Int = 0x1002

        const val REQUEST_PERMISSION_LOCATION: Int = 0x1003

        /**
         * The flag goes into the intent, but initBundle takes the skip setting from the params'
         * showSkip.
         */
        const val IS_NEED_SKIP = "is_need_skip"

        const val REQUESTCODE_WIFI_PWD = 604

        private const val TAG = "InputWifiActivity"

        @JvmStatic
        fun actionStart(context: Context, isNeedSkip: Boolean = false,requestCode: Int = REQUESTCODE_WIFI_PWD) {
            val intent = Intent(context, InputWifiActivity::class.java)
            // If an instance is already in the task, it is reused and the activities above it are
            // closed instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra(IS_NEED_SKIP, isNeedSkip)
            // The skip flag is repeated inside the params because initBundle reads only the
            // params.
            intent.putExtra("wifiInfoParam", InputWifiParams(showSkip = isNeedSkip))
            BaseActivityUtils.startActivityForResult(
                context as Activity,
                intent,
                requestCode,
                3, false
            )
        }
    }

    private lateinit var binding: ActivatorActivityInputWifiNewBinding

    /**
     * Filled by initBundle before the graph is inflated, so every destination sees the launch
     * settings.
     */
    private val mInputWifiHomeViewModel by viewModels<InputWifiHomeViewModel>()

    private fun initBundle() {
        // This cast needs the wifiInfoParam extra that actionStart and the manager's launch methods
        // put in.
        val wifiInfo = intent.getSerializableExtra("wifiInfoParam") as InputWifiParams
        hkLogi("wifiInfoParam  $wifiInfo")
        mInputWifiHomeViewModel.fullScreenStyle = wifiInfo.applyFullScreenStyle
        mInputWifiHomeViewModel.isMatter = wifiInfo.isMatter
        mInputWifiHomeViewModel.isNeedSkip = wifiInfo.showSkip
        mInputWifiHomeViewModel.isPlugPlay = wifiInfo.isPlugPlay
        mInputWifiHomeViewModel.isPauseState = wifiInfo.isPauseState
        mInputWifiHomeViewModel.isGoSettingConnectWifi = wifiInfo.isGoSettingConnectWifi
        mInputWifiHomeViewModel.support5G = wifiInfo.support5G
        // This value comes from a separate extra that only launchWifiFreqList sets, and it
        // defaults to false otherwise.
        mInputWifiHomeViewModel.showWifiFreqList = intent.getBooleanExtra("showWifiFreq", false)
        mInputWifiHomeViewModel.devId = wifiInfo.devId
        mInputWifiHomeViewModel.retryWifiSsid = wifiInfo.retryWifiSSid
        mInputWifiHomeViewModel.matterWifiList = wifiInfo.matterWifiList
        mInputWifiHomeViewModel.connectResult = wifiInfo.connectResult
        // A null list becomes empty, so the isEmpty checks in initNavigation need no null
        // handling.
        mInputWifiHomeViewModel.wifiList = wifiInfo.wifiInfoList ?: emptyList()
        mInputWifiHomeViewModel.openManualPage = wifiInfo.openManualPage
        mInputWifiHomeViewModel.configModeEnum = wifiInfo.configModeEnum
        mInputWifiHomeViewModel.forceSelectWifi = wifiInfo.forceSelect

    }

    /**
     * Precedence: the manual page first, then pause state, then Matter, then AP mode, and home
     * otherwise; the 5G check at the end can override all of these.
     */
    private fun initNavigation() {
        val controller = findNavController(R.id.nav_host_wifiinput_fragment)
        val inflater = controller.navInflater
        val graph = inflater.inflate(R.navigation.activator_wifi_input_navigation)

        if (mInputWifiHomeViewModel.openManualPage) {
            graph.setStartDestination(R.id.fragment_manual_input)
        } else {
            val pauseState = mInputWifiHomeViewModel.isPauseState

            // Example in pause state: with an empty list, plug-and-play on and no retry SSID, the
            // failure tip opens; with a retry SSID or without plug-and-play, home opens; any
            // listed network opens the frequency list.
            if (pauseState) {
                if (mInputWifiHomeViewModel.wifiList.isEmpty()) {
                    if (mInputWifiHomeViewModel.isPlugPlay) {
                        if (mInputWifiHomeViewModel.retryWifiSsid.isNullOrEmpty()) {
                            graph.setStartDestination(R.id.fragment_wifilist_failure_tip)
                        } else {
                            graph.setStartDestination(R.id.fragment_wifiinput_home)
                        }
                    } else {
                        graph.setStartDestination(R.id.fragment_wifiinput_home)
                    }
                } else {
                    graph.setStartDestination(R.id.fragment_wifi_freq_list)
                }

            } else if (mInputWifiHomeViewModel.isMatter) {
                if (mInputWifiHomeViewModel.matterWifiList.isNotEmpty()) {
                    if (mInputWifiHomeViewModel.forceSelectWifi) {
                        graph.setStartDestination(R.id.fragment_wifi_freq_list)
                    } else {
                        // If the phone's current SSID is in the Matter list, the flow starts at
                        // home to take a password; otherwise the user must pick from the list, and
                        // forceSelect skips this check.
                        val matterChooseWifi =
                            mInputWifiHomeViewModel.matterWifiList.any { TextUtils.equals(it.ssid, Wifi.getCurrentSsid()) }
                        if (matterChooseWifi) {
                            graph.setStartDestination(R.id.fragment_wifiinput_home)
                        } else {
                            graph.setStartDestination(R.id.fragment_wifi_freq_list)
                        }
                    }
                } else {
                    graph.setStartDestination(R.id.fragment_wifiinput_home)
                }
            } else if (mInputWifiHomeViewModel.configModeEnum == ConfigModeEnum.AP) {
                graph.setStartDestination(R.id.fragment_wifi_freq_list)
            } else {
                graph.setStartDestination(R.id.fragment_wifiinput_home)
            }
        }

        // Runs last, so when dynamic config allows 5G and the caller asked for the list, it
        // overrides every earlier choice, including the manual page.
        if (DynmicConfigManager.enable5GWifiBand() && mInputWifiHomeViewModel.showWifiFreqList){
            graph.setStartDestination(R.id.fragment_wifi_freq_list)
        }

        // The intent extras become the start destination's arguments, so fragments can read
        // wifiInfoParam too.
        controller.setGraph(graph, intent.extras)
    }

    private fun reSize() {
        // Zero padding plus MATCH_PARENT sizing make the window cover the screen with no inset.
        window.decorView.setPadding(0, 0, 0, 0)
        val layoutParams = window.attributes
        //弹出框的宽度和高度，以像素为单位
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = LayoutParams.MATCH_PARENT
        //设置位于界面底部显示
        layoutParams.gravity = Gravity.BOTTOM
        window.attributes = layoutParams
    }

    override fun isDefaultScreenOrientation(): Boolean {
        // Only on API 26 is the orientation request cleared and false returned; every other
        // version keeps the default orientation handling.
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            false
        } else {
            true
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super on every back press, so the caller gets CANCEL with null SSID and
        // password and its callback is cleared.
        ActivatorInputWifiManager.quit(this, InputWifiClickTypeEnum.CANCEL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivatorActivityInputWifiNewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must come before initNavigation, which reads the ViewModel fields set here.
        initBundle()
        reSize()
        CommonUtil.initSystemBarColor(this, 0)
        initNavigation()
    }

    override fun getPageName(): String {
        return TAG
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only null-data results for these two codes are dropped; all other results, including
        // those with data, still reach super.
        if ((requestCode == REQUEST_OPEN_APP_DETAIL || requestCode == REQUEST_PERMISSION_LOCATION) && data == null) {
            // results without data from the app detail or location permission pages are swallowed
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

}
