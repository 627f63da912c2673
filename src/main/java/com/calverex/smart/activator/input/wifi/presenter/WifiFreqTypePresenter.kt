/*
 * Presenter for a Wi-Fi list screen that runs scans through SmartWifiScanManager and turns taps
 * into navigation or into ActivatorInputWifiManager.quit. The shared listener mCb is registered
 * when the presenter is built. refreshWifiList swaps in fresh callbacks, shows a full-page loader
 * and starts a scan. mCb then hides the loader and either quits early or stores the transformed
 * list in the view model and passes it to the success callback. onDestory stops scanning and
 * unregisters mCb.
 */
package com.calverex.smart.activator.input.wifi.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.transformWifiScanBean
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit
import com.calverex.smart.activator.ui.kit.extension.navigateAction
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.activator.ui.kit.utils.wifiutil.Wifi
import com.calverex.smart.android.common.scanhelper.SmartWifiScanManager
import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.toast.ThingToast

class WifiFreqTypePresenter(
    mContext: Context,
    viewModel: InputWifiHomeViewModel,
    fragment: Fragment,
    successCb: (List<AbsWifiListDataOperator.WifiListItemBean>) -> Unit,
    mFailureCallback: ((errorCode: String?, errorMsg: String?) -> Unit)?,
) : AbsWifiListDataOperator(mContext, viewModel, fragment) {

    private val TAG = "WifiFreqTypePresenter"

    /**
     * One listener serves every scan. It reads mSuccessCallback and mFailureCallback when a result
     * arrives, so the callbacks set by the latest refreshWifiList decide where results go, and
     * after onDestory nulls them, results go nowhere.
     */
    private val mCb = object : IThingDataCallback<List<WifiScanBean>> {
        override fun onError(errorCode: String?, errorMessage: String?) {
            ProgressUtils.hideLoadingViewFullPage()
            loge(msg = "refreshWifiList onError ", tag = TAG)
            // A failure leaves the view model untouched, so resumeStateDisplayedWifiList keeps the
            // previously delivered list.
            this@WifiFreqTypePresenter.mFailureCallback?.invoke(errorCode, errorMessage)
        }

        override fun onSuccess(wifiScanList: List<WifiScanBean>?) {
            ProgressUtils.hideLoadingViewFullPage()
            loge(msg= "refreshWifiList onSuccess ", tag = TAG)
            // 当选择一个 mult频率 wifi后 又要用该wifi配网
            if (!wifiScanList.isNullOrEmpty()) {
                // Keeps entries whose wifiFrequencyType is 1 or 3. If the phone's current SSID is
                // among them, the flow quits with MIX_FREQ and the list is never delivered.
                // Example: for a scan of [A type 1, B type 2], current SSID A quits, while current
                // SSID B sends the full transformed list to the callback.
                val filterList =
                    wifiScanList.filter { it.wifiFrequencyType == 1 || it.wifiFrequencyType == 3 }
                if (filterList.isNotEmpty() && (filterList.any { it.ssid == Wifi.currentSSID() })) {
                    logi(msg = "current wifi is mult freq wifi !!!", tag = TAG)
                    // The ssid and password come from the fragment arguments, not from the scan,
                    // and either is null if the arguments lack it.
                    ActivatorInputWifiManager.quit(
                        mContext as Activity,
                        mFragment.arguments?.getString("ssid"),
                        mFragment.arguments?.getString("password"),
                        InputWifiClickTypeEnum.MIX_FREQ
                    )
                    return
                }
            }

            val result = transformWifiScanBean(mContext, wifiScanList)

            // Stored before the callback so getInitListData returns this same list later.
            mViewModel.resumeStateDisplayedWifiList = result
            mSuccessCallback?.invoke(result)
        }
    }

    init {
        // The listener is added here and removed only in onDestory.
        SmartWifiScanManager.addWifiScanListener(mCb)
    }

    //成功回调wifi列表
    private var mSuccessCallback: ((List<WifiListItemBean>) -> Unit)? = successCb

    //失败回调
    private var mFailureCallback: ((errorCode: String?, errorMsg: String?) -> Unit)? = mFailureCallback

    override fun titleName(): String {
        return getString(R.string.thing_detect_network_status)
    }

    override fun refreshFinishTitleName(): String? {
        return getString(R.string.activator_wifi_not_available_please_change)
    }

    override fun skipWifiInputVisible(): Boolean {
        return false
    }
    override fun onClickManualInput() {
        // Walk up the fragment hierarchy to find the nearest NavController
        var current: Fragment? = mFragment
        // Checks the fragment itself, then the primary navigation fragment of its parent manager,
        // then moves up to the parent fragment. If the top is reached without a NavHostFragment,
        // controller stays null and navigation is skipped, but the click event is still uploaded.
        var controller: NavController? = null
        while (current != null) {
            if (current is NavHostFragment) {
                controller = current.navController
                break
            }
            val primaryNavigationFragment = current.parentFragmentManager.primaryNavigationFragment
            if (primaryNavigationFragment is NavHostFragment) {
                controller = primaryNavigationFragment.navController
                break
            }
            current = current.parentFragment
        }
        controller?.navigateAction(
            R.id.action_fragment_freq_list_to_fragment_manual_input
        )
        ThingActivatorEventPointsUploadKit.getInstance().clickWifi24GDialogManualInput()
    }

    override fun onClickWifiItem(item: WifiListItemBean) {
        // Items with wifiType 2 only get a toast. No event is uploaded and nothing else happens.
        if (item.wifiType == 2) {
            ThingToast.show(mContext, getString(R.string.click_5g_wifi_toast_content))
            return
        }

        ThingActivatorEventPointsUploadKit.getInstance().clickWifiListItem(
            item.wifiType,
            item.signalStrengthLevel
        )
        ThingActivatorEventPointsUploadKit.getInstance().clickWifi24GDialogWifiItem()

        val ssid = item.ssid
        // When the view model flag asks for connecting through settings and the tapped network is
        // not the current one, the system Wi-Fi settings open and this activity finishes instead
        // of continuing.
        if (!TextUtils.equals(ssid, Wifi.getCurrentSsid()) && mViewModel.isGoSettingConnectWifi) {
            Wifi.openWifiSetting()
            (mContext as Activity).finish()
            return
        }

        if (item.needWifiPwd) {
            // Walk up the fragment hierarchy to find the nearest NavController
            var current: Fragment? = mFragment
            var controller: NavController? = null
            while (current != null) {
                if (current is NavHostFragment) {
                    controller = current.navController
                    break
                }
                val primaryNavigationFragment = current.parentFragmentManager.primaryNavigationFragment
                if (primaryNavigationFragment is NavHostFragment) {
                    controller = primaryNavigationFragment.navController
                    break
                }
                current = current.parentFragment
            }
            val bundle = Bundle()
            bundle.putString("ssid", item.ssid)
            // The bundle carries the tapped SSID and the fixed origin marker "freqType" to the
            // password destination.
            bundle.putString("from", "freqType")
            controller?.navigateAction(
                R.id.action_fragment_freq_list_to_fragment_pwd_input,
                bundle
            )
        } else {
            // Networks that need no password quit straight away with an empty password.
            ActivatorInputWifiManager.quit(mContext as Activity, item.ssid, "")
        }
    }

    override fun onDestory() {
        logi(msg = "freqTypePresenter onDestory ")
        // Stops scanning and detaches mCb, then drops both callbacks so a late result reaches no
        // caller.
        SmartWifiScanManager.stopScan()
        SmartWifiScanManager.removeWifiScanListener(mCb)
        mSuccessCallback = null
        mFailureCallback = null
    }

    //开始扫描
    override fun refreshWifiList(
        successCb: (List<WifiListItemBean?>) -> Unit,
        errorCb: (String?, String?) -> Unit
    ) {
        loge(msg = "refreshWifiList start ", tag = TAG)
        // Replaces the constructor callbacks. The outcome arrives later through mCb, which also
        // hides the loader shown below.
        mSuccessCallback = successCb
        mFailureCallback = errorCb
        ProgressUtils.showLoadingViewFullPage(mContext)
        SmartWifiScanManager.startScan(mContext)
    }

    override fun getInitListData(): List<WifiListItemBean> {
        return mViewModel.resumeStateDisplayedWifiList
    }
}
