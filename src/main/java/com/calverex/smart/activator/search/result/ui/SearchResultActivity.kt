/*
 * Hosts the search-result navigation graph and picks its first screen from the launching intent's
 * extras. initNavigation copies the link mode, the matter device type and the more-info flag into
 * the SearchActiveViewModel, may start a Bluetooth scan, and then sets the graph with those extras
 * as arguments. The view model's closePageLiveData opens an exit confirmation dialog. Activity
 * results are forwarded to the view model, and onDestroy stops its scan and cancels pending
 * activation.
 */
package com.calverex.smart.activator.search.result.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import com.calverex.smart.activator.core.kit.builder.ThingActivatorScanBuilder
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum
import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.databinding.ActivatorActivitySearchResultBinding
import com.calverex.smart.activator.search.result.plug.api.enums.SearchResultNavEnum
import com.calverex.smart.activator.search.result.viewmodel.SearchActiveViewModel
import com.calverex.smart.android.ble.api.ScanType
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.utils.CommonUtil
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import com.calverex.stencil.base.activity.BaseActivity

class SearchResultActivity : BaseActivity() {

    private lateinit var binding: ActivatorActivitySearchResultBinding

    /**
     * Created through viewModels for this activity; initNavigation fills in linkmode,
     * matterDeviceType and the more-info flag.
     */
    private val mSearchViewModel by viewModels<SearchActiveViewModel>()

    private fun initNavigation() {
        val navController = findNavController(R.id.nav_host_fragment)
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.activator_search_result_navigation)
        // Start destinations are set in sequence and the last call wins. The default is loading,
        // WA mode gives failure, a non-empty display_device_list gives the device list, and
        // nav_type finally overrides all of these.
        navGraph.setStartDestination(R.id.fragment_search_loading)
        intent.extras?.let { bundle ->
            mSearchViewModel.linkmode = bundle.getInt("config_mode")
            mSearchViewModel.productMoreInfoGetter.isNeedMoreProductInfo = bundle.getBoolean("more_product_info")
            mSearchViewModel.matterDeviceType = bundle.getString("matter_device_type", "")
            logi("current matterDeviceType is ${mSearchViewModel.matterDeviceType}")
            if (mSearchViewModel.linkmode == ConfigModeEnum.WA.type) {
                navGraph.setStartDestination(R.id.fragment_search_failure)
            }
            val serializableList = bundle.getSerializable("display_device_list")
            // Only a non-empty List passes; any other serializable type, or an empty list, keeps
            // the earlier destination.
            if (serializableList is List<*> && serializableList.isNotEmpty()) {
                navGraph.setStartDestination(R.id.fragment_search_device_list)
            }
            // 热点配网且已有设备列表时，主动启动蓝牙扫描
            if (mSearchViewModel.linkmode ==ConfigModeEnum.AP.type && serializableList is List<*> && serializableList.isNotEmpty()) {
                startScanBleWifi()
            }

            // A missing nav_type reads as 0, and a value matching none of LOADING, LIST or FAILURE
            // keeps the earlier choice. For example, WA mode with nav_type LIST opens the device
            // list, not the failure screen.
            val nav = bundle.getInt("nav_type", 0)
            logi("the nav is $nav")
            logi(" linkMode: ${mSearchViewModel.linkmode}")
            //判断跳转情况
            if (nav == SearchResultNavEnum.LOADING.type) {
                navGraph.setStartDestination(R.id.fragment_search_loading)
            } else if (nav == SearchResultNavEnum.LIST.type) {
                navGraph.setStartDestination(R.id.fragment_search_device_list)
            } else if (nav == SearchResultNavEnum.FAILURE.type) {
                // On FAILURE, MATTER mode gets the activator failure screen and every other mode
                // gets the search failure screen.
                if (mSearchViewModel.linkmode == ConfigModeEnum.MATTER.type) {
                    navGraph.setStartDestination(R.id.fragment_activator_failure)
                } else {
                    navGraph.setStartDestination(R.id.fragment_search_failure)
                }
            }
        }

        // The whole extras bundle becomes the start arguments, and it is null when the intent
        // carries no extras.
        navController.setGraph(navGraph, intent.extras)
    }

    @SuppressLint
    private fun closePage() {
        // Only the negative, confirm-labelled button has a listener, and it finishes the activity
        // before dismissing the dialog. Touching outside does not dismiss it, and no close button
        // is shown.
        ThingCommonDialog.Builder(this)
            .setTitle(com.calverex.smart.activator.ui.kit.utils.getString(R.string.thing_activator_progress_exit_alert_title))
            .setMessage(com.calverex.smart.activator.ui.kit.utils.getString(R.string.thing_activator_progress_exit_alert_message))
            .setPositiveButton(com.calverex.smart.activator.ui.kit.utils.getString(R.string.thing_activator_progress_exit_alert_cancel))
            .setNegativeButton(
                com.calverex.smart.activator.ui.kit.utils.getString(R.string.thing_activator_progress_exit_alert_confirm),
                object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                        finishActivity()
                        dialog.dismiss()
                    }

                }).setDismissOnTouchOutside(false)
            .setDoubleButtonsOrientation(1).setDialogType(1)
            .setShowCloseButton(false).show()
    }

    private fun startScanBleWifi() {
        // This is called only inside intent.extras?.let, so extras are non-null and getLong with
        // default 0 returns a value, which keeps the !! from throwing.
        val millisTimeOut: Long? = intent.extras?.getLong("active_timeout", 0)
        // A zero or missing active_timeout skips the scan entirely.
        if (millisTimeOut!! > 0) {
            val builder = ThingActivatorScanBuilder().also {
                it.setContext(this)

                it.setScanTypeList(arrayListOf(ThingActivatorScanType.BLUETOOTH))
                it.setBlueScanDeviceTypeList(arrayListOf(ScanType.SINGLE))

                // The extra is multiplied by 1000 before use, so 60 becomes 60000.
                it.setMillisTimeOut(millisTimeOut * 1000)
            }
            // The Bluetooth-only builder, limited to the SINGLE scan type, is passed together with
            // these four activation modes.
            mSearchViewModel.startScan(
                builder, arrayListOf(
                    ThingDeviceActiveModeEnum.BLE_WIFI,
                    ThingDeviceActiveModeEnum.MULT_MODE,
                    ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST,
                    ThingDeviceActiveModeEnum.BLE_CAT1,
                )
            )
        }
    }


    override fun initSystemBarColor() {
        ThingTheme.apply {
            CommonUtil.initSystemBarColor(
                this@SearchResultActivity,
                b3,
                true,
                ThingTheme.isLightColor(b3)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logi("onActivityResult : requestCode = $requestCode , resultCode = $resultCode")
        // Every result is logged and then forwarded to the view model without filtering.
        mSearchViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivatorActivitySearchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Navigation is set up before the observer is registered, so the view model fields are
        // filled before any close event can reach closePage.
        initNavigation()
        initObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 停止扫描
        mSearchViewModel.stopScan()
        mSearchViewModel.cancelAllActive()
    }

    private fun initObserver() {
        mSearchViewModel.closePageLiveData.observe(this) {
            closePage()
        }
    }

    override fun getPageName(): String {
        return "SearchResultActivity"
    }
}
