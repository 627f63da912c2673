/*
 * Drives a Wi-Fi picker list from networks that the Matter operate manager scans for, using the
 * connect result held in the view model. refreshWifiList shows a full-page loader and starts the
 * scan. onAvailableWiFiList takes the answer: it either quits the flow with NOT_FIND_WIFI when
 * nothing came back, or caches the raw list in the view model and passes converted rows to the
 * caller. getInitListData rebuilds rows from whatever list the view model holds in matterWifiList.
 * Tapping a secured row or manual input navigates within the nearest nav graph, while an open row
 * quits the flow with its SSID.
 */
package com.calverex.smart.activator.input.wifi.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calverex.smart.activator.core.kit.ThingActivatorCoreKit
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.smart.activator.ui.kit.extension.navigateAction
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.sdk.bean.WiFiScanResult
import com.calverex.smart.uispecs.component.ProgressUtils

internal class MatterWifiListPresenter(
    mContext: Context, viewModel: InputWifiHomeViewModel, currentFragment: Fragment
) : AbsWifiListDataOperator(
    mContext, viewModel, currentFragment
) {


    override fun onClickWifiItem(item: WifiListItemBean) {
        // Secured networks need a password, so the tap opens the password page with the SSID and a
        // from value of freqType; the return keeps quit from running for them.
        if (item.needWifiPwd) {
            // Find the nearest NavController up the fragment hierarchy
            var fragment: Fragment? = mFragment
            var controller: NavController? = null
            // Each level is checked two ways: the fragment itself as a NavHostFragment, then the
            // primary navigation fragment of the manager that holds it. If the top of the
            // hierarchy is reached without a match, controller stays null and the tap does
            // nothing.
            while (fragment != null) {
                if (fragment is NavHostFragment) {
                    controller = fragment.navController
                    break
                }
                val primaryNavigationFragment = fragment.parentFragmentManager.primaryNavigationFragment
                if (primaryNavigationFragment is NavHostFragment) {
                    controller = primaryNavigationFragment.navController
                    break
                }
                fragment = fragment.parentFragment
            }
            controller?.navigateAction(
                fragmentId = R.id.action_fragment_freq_list_to_fragment_pwd_input,
                bundle = Bundle().apply {
                    putString(
                        "ssid",
                        item.ssid
                    )
                    putString(
                        "from",
                        "freqType"
                    )
                }
            )
            return
        }
        // Open networks skip the password page and end the flow with the SSID and an empty second
        // argument; mContext must be an Activity or this cast throws.
        ActivatorInputWifiManager.quit(mContext as Activity, item.ssid, "")
    }

    override fun onClickNotFindMyWiFi() {
        ActivatorInputWifiManager.quit(
            mContext as Activity, InputWifiClickTypeEnum.NOT_FIND_WIFI
        )
    }

    override fun onClickManualInput() {
        // Find the nearest NavController up the fragment hierarchy
        var fragment: Fragment? = mFragment
        var controller: NavController? = null
        // Same upward search as in onClickWifiItem; a null result silently skips navigation to
        // manual input.
        while (fragment != null) {
            if (fragment is NavHostFragment) {
                controller = fragment.navController
                break
            }
            val primaryNavigationFragment = fragment.parentFragmentManager.primaryNavigationFragment
            if (primaryNavigationFragment is NavHostFragment) {
                controller = primaryNavigationFragment.navController
                break
            }
            fragment = fragment.parentFragment
        }
        controller?.navigateAction(
            fragmentId = R.id.action_fragment_freq_list_to_fragment_manual_input
        )
    }

    override fun titleName(): String = getString(R.string.activator_wifi_not_available_please_change)
    override fun manualInputVisiable() = true
    override fun notFindMyWifiVisible() = true
    override fun refreshButtonVisible() = true

    override fun refreshWifiList(
        successCb: (List<WifiListItemBean?>) -> Unit,
        errorCb: (reqId: String?, errMsg: String?) -> Unit
    ) {
        ProgressUtils.showLoadingViewFullPage(mContext)
        // connectResult must be set before refreshing, because the !! throws if it is null; the
        // scan result is handled in onAvailableWiFiList.
        ThingActivatorCoreKit.getMatterOperateManager().searchAvailableWiFiList(
            mViewModel.connectResult!!
        ) { list -> onAvailableWiFiList(successCb, list) }
    }

    /** The networks the Matter device sees, as searchAvailableWiFiList hands them back. */
    fun onAvailableWiFiList(successCb: (List<WifiListItemBean?>) -> Unit, list: List<WiFiScanResult>?) {
        logi("searchAvailableWiFiList list = $list")
        // The loader is hidden before branching so it closes on both the empty and the filled
        // path.
        ProgressUtils.hideLoadingViewFullPage()
        if (list.isNullOrEmpty()) {
            // A null or empty scan ends the whole flow instead of showing an empty list.
            ActivatorInputWifiManager.quit(
                mContext as Activity, InputWifiClickTypeEnum.NOT_FIND_WIFI
            )
        } else {
            // Cached so getInitListData can rebuild the same rows later.
            mViewModel.matterWifiList = list
            successCb(transformBean(list))
        }
    }

    override fun getInitListData(): List<WifiListItemBean> = transformBean(mViewModel.matterWifiList)

    override fun onDestory() {
        logi("MatterWifiListPresenter onDestory")
    }

    private fun transformBean(list: List<WiFiScanResult>?): List<WifiListItemBean> {
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        // Sorting runs before the blank-SSID filter, so the kept rows stay strongest first; for
        // example A at -50, an unnamed network at -70 and B at -90 yield A then B. Any nonzero sec
        // marks a row as needing a password.
        return list.sortedByDescending { it.rssi }.filter { !TextUtils.isEmpty(it.ssid) }
            .map {
                WifiListItemBean(
                    ssid = it.ssid,
                    needWifiPwd = it.sec != 0,
                    wifiType = 1,
                    signalStrengthLevel = obtainWifiIconRes(it.rssi.toInt())
                )
            }
            .apply {
                logi("matter wifi list is :$this")
                // Flags the edges of the list; a one-row list gets both isFirst and isBottom on
                // the same bean.
                firstOrNull()?.isFirst = true
                lastOrNull()?.isBottom = true
            }
    }

    /**
     * Maps rssi to a level from 0 to 4: -100 to -89 is 0, -88 to -78 is 1, -77 to -67 is 2, -66 to
     * -56 is 3, and -55 to 0 is 4. For example, -60 gives 3, and values below -100 or above 0 fall
     * to 0.
     */
    private fun obtainWifiIconRes(rssi: Int): Int = when (rssi) {
        in -100 until -88 -> 0
        in -88 until -77 -> 1
        in -77 until -66 -> 2
        in -66 until -55 -> 3
        in -55 until 1 -> 4
        else -> 0
    }
}
