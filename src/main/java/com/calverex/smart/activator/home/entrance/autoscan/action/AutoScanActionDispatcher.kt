/*
 * Turns auto-scan outcomes and user requests into UI: help pages, toasts, gateway sub-device limit
 * dialogs, the system Wi-Fi settings screen and a Wi-Fi input screen. The Activity is read through
 * a lazily created WeakReference, and each entry point returns silently once it has been cleared.
 * mGatewayDialog remembers the last limit dialog so that dispatchScanFailure does not open a
 * second one while it is visible. Gateway lists come from DataFetchManager. The gateway choice is
 * reported as a Pair of id and name, where ("", "") means the user cancelled.
 */
package com.calverex.smart.activator.home.entrance.autoscan.action

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.ui.kit.bean.DeviceGatewayBean
import com.calverex.smart.activator.ui.kit.data.dataFetch.DataFetchManager
import com.calverex.smart.activator.ui.kit.dialog.BottomChooseGatewayDialog
import com.calverex.smart.activator.ui.kit.utils.CommonServiceManager
import com.calverex.smart.activator.ui.kit.utils.UrlUtil
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.android.user.api.ICommonConfigCallback
import com.calverex.smart.android.user.bean.CommonConfigBean
import com.calverex.smart.network.error.api.NetworkErrorHandler
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.ToastUtil
import java.lang.ref.WeakReference

class AutoScanActionDispatcher(val activity: Activity) {

    /**
     * Only the limit-tip dialogs are stored here. The gateway choice sheet is not stored, so it
     * never blocks dispatchScanFailure.
     */
    private var mGatewayDialog: Dialog? = null


    private val mActivityHolder = lazy { WeakReference<Activity>(activity) }

    private val mActivity: WeakReference<Activity>
        get() = mActivityHolder.value


    fun showSearchHelpResult(
        successCode: String?,
        bizMsg: String?,
        target: String?,
    ) {
        val context = mActivity.get() ?: return
        // Only the exact string "0" counts as success. A null code or any other code shows bizMsg
        // as a toast instead.
        if ("0" == successCode) {
            UrlUtil.gotoHelpUrl(context, target, "")
        } else {
            ToastUtil.showToast(context, bizMsg)
        }
    }

    /**
     * Either button ends by calling action. Cancel passes an empty Pair at once. Confirm opens the
     * gateway sheet, which later calls action with the chosen gateway or an empty Pair.
     */
    private fun popUpGwSubLimitShiftTip(
        gwList: List<DeviceGatewayBean>,
        action: (Pair<String, String>) -> Unit
    ) {

        val context = mActivity.get() ?: return
        mGatewayDialog = FamilyDialogUtils.showConfirmAndCancelDialog(
            context,
            context.getString(R.string.thing_activator_zigbee_over_limit_title),
            context.getString(R.string.thing_activator_zigbee_over_limit_message),
            context.getString(R.string.thing_activator_zigbee_over_limit_confirm),
            context.getString(R.string.thing_cancel),
            object : FamilyDialogUtils.ConfirmAndCancelListener {

                override fun onConfirmClick() {
                    showChooseGateWayDialog(context, gwList, action)
                }

                override fun onCancelClick() {
                    action(Pair("", ""))
                }
            }
        )
    }

    /**
     * Both buttons run function, so the caller gets the same continuation whichever one is
     * pressed.
     */
    private fun popUpGwSubOverLimitTip(function: () -> Unit) {
        val activity = mActivity.get() ?: return

        mGatewayDialog = FamilyDialogUtils.showConfirmDialog(
            activity,
            "",
            activity.getString(R.string.current_sub_devices_over_the_limit),
            activity.getString(R.string.got_it),

            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onCancelClick() {
                    function.invoke()
                }

                override fun onConfirmClick() {
                    function.invoke()
                }

            }
        )
    }

    /**
     * Only code 120 is handled. With one gateway the plain over-limit tip is shown, with several
     * the shift tip that offers another gateway, and with none nothing appears. The lambdas passed
     * here are empty, so a chosen gateway is not used any further.
     */
    fun dispatchScanFailure(code: Int) {
        val gatewayList = DataFetchManager.getCurrentGatewayList()
        when (code) {
            120 -> {
                // Returns early while an earlier limit dialog is still showing. A null dialog
                // counts as not showing.
                val dialogShow = mGatewayDialog?.isShowing ?: false
                if (dialogShow) return

                when {
                    gatewayList.size == 1 -> popUpGwSubOverLimitTip { }

                    gatewayList.size > 1 -> popUpGwSubLimitShiftTip(
                        gatewayList
                    ) { }
                }
            }
        }
    }


    fun jumpSearchFailureUrl() {
        // Inside with, this is the nullable Activity. After the null return it is smart-cast, and
        // this@with refers to it inside the callback object.
        with(mActivity.get()) {
            this ?: return
            CommonServiceManager.getHelpUrl(object : ICommonConfigCallback {
                override fun onSuccess(configBean: CommonConfigBean) {
                    // A null or empty search_failure_url does nothing.
                    if (!TextUtils.isEmpty(configBean.search_failure_url)) {
                        UrlUtil.gotoHelpUrl(this@with, configBean.search_failure_url, "")
                    }
                }

                override fun onError(code: String, error: String) {

                    NetworkErrorHandler.showErrorTip(this@with, code, error)
                }
            })
        }
    }


    fun jumpSysWifiSetting() {
        val ac = mActivity.get()
        ac ?: return
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        ac.startActivity(intent)
    }

    fun jumpWifiInput() {
        val ac = mActivity.get()
        ac ?: return
        ActivatorInputWifiManager.launchInputWifi(ac, inputWifiCallback = object : InputWifiCallback {
            override fun wifiInfo(
                name: String?,
                pwd: String?,
                clickType: InputWifiClickTypeEnum
            ) {
                // The password is stored under a key made of the prefix plus the network name, so
                // each name keeps its own entry. An empty name stores nothing, and clickType is
                // not read.
                if (!TextUtils.isEmpty(name))
                    ThingSecurityPreferenceGlobalUtil.set(
                        "THING_AUTOSCAN_WIFI_PASSWD${name}",
                        pwd
                    )
            }
        })
    }

    /**
     * Cancel reports ("", "") and a choice reports (deviceId, deviceName). Skip only dismisses the
     * sheet and never calls action, so a caller waiting on action gets no call in that case.
     */
    fun showChooseGateWayDialog(
        context: Context,
        gwList: List<DeviceGatewayBean>,
        action: (Pair<String, String>) -> Unit
    ) {
        val gatewaySheet = BottomChooseGatewayDialog(context, gwList, true)
        gatewaySheet.setGatewayChooseListener(object : BottomChooseGatewayDialog.GatewayChooseListener {

            override fun onCancel() {
                action(Pair("", ""))
                gatewaySheet.dismiss()
            }

            override fun onGatewayChoose(deviceId: String, deviceName: String) {
                action(Pair(deviceId, deviceName))
                gatewaySheet.dismiss()
            }

            override fun onSkip() {
                gatewaySheet.dismiss()
            }
        })
        gatewaySheet.show()
    }

    fun jumpSearchHelpUrl() {
        // The three callback values are passed unchanged to showSearchHelpResult, which decides
        // between opening the URL and showing a toast.
        DataFetchManager.getWebHelpUrl { successCode, bizMsg, target ->
            showSearchHelpResult(successCode, bizMsg, target)
        }
    }

    fun showChooseGatewayDialogAndNotify(context: Context) {
        val gwList = DataFetchManager.getCurrentGatewayList()
        // Shows the sheet with the current gateway list and ignores whatever the user picks.
        showChooseGateWayDialog(context, gwList) { }
    }

}
