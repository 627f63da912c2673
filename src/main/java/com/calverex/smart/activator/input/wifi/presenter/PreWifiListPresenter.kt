/*
 * Drives the Wi-Fi picker list from networks supplied through ActivatorInputWifiManager's refresh
 * request rather than from a scan of its own. Initial rows come from the list cached in the view
 * model's matterWifiList, and each non-empty refresh replaces that cache before handing converted
 * rows back. Row taps and manual input use the same nearest-NavController search as
 * MatterWifiListPresenter, and open networks quit the flow with their SSID. Compared with that
 * presenter, it hides the toolbar left action and the not-find-my-WiFi entry.
 */
package com.calverex.smart.activator.input.wifi.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.transformWiFiScanResult
import com.calverex.smart.activator.input.wifi.inter.WifiRequestCallback
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.smart.activator.ui.kit.extension.navigateAction
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.sdk.bean.WiFiScanResult
import com.calverex.smart.uispecs.component.ProgressUtils

internal class PreWifiListPresenter(
    mContext: Context, viewModel: InputWifiHomeViewModel, fragment: Fragment
) : AbsWifiListDataOperator(mContext, viewModel, fragment) {

    override fun onClickWifiItem(item: WifiListItemBean) {
        // Password-protected rows go to the password page with ssid and from set to freqType; the
        // return stops the quit below from running.
        if (item.needWifiPwd) {
            // Find the nearest NavController up the fragment hierarchy
            var fragment: Fragment? = mFragment
            var controller: NavController? = null
            // Walks up from mFragment, trying first the fragment itself and then its manager's
            // primary navigation fragment as a NavHostFragment at each level; no match leaves
            // controller null and the tap is ignored.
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
        // Open networks end the flow with the SSID and an empty second argument; mContext must be
        // an Activity or the cast throws.
        ActivatorInputWifiManager.quit(mContext as Activity, item.ssid, "")
    }

    override fun onClickManualInput() {
        // Find the nearest NavController up the fragment hierarchy
        var fragment: Fragment? = mFragment
        var controller: NavController? = null
        // Same lookup as in onClickWifiItem; without a NavHostFragment on the way up, nothing
        // happens.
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
    override fun refreshButtonVisible() = true
    override fun toolBarLeftActionButtonVisible() = false
    override fun notFindMyWifiVisible() = false

    override fun refreshWifiList(
        successCb: (List<WifiListItemBean?>) -> Unit,
        errorCb: (reqId: String?, errMsg: String?) -> Unit
    ) {
        // Without a registered refresh request nothing happens: no loader is shown and neither
        // callback fires.
        if (ActivatorInputWifiManager.inputWifiRefreshRequest != null) {
            ProgressUtils.showLoadingViewFullPage(mContext)
            ActivatorInputWifiManager.requestInputWifiRefresh("REFRESH",
                object : WifiRequestCallback {
                    override fun onRequestCallback(list: List<WiFiScanResult>?) {
                        logi("refreshWifiListOutside list = $list")
                        // Hidden first so the loader closes even when the reply is empty.
                        ProgressUtils.hideLoadingViewFullPage()
                        // Unlike the Matter presenter, a null or empty reply keeps the current
                        // rows and cache and does not quit the flow.
                        if (list.isNullOrEmpty()) {
                            return
                        }
                        // Stored so getInitListData shows these networks if the rows are rebuilt.
                        mViewModel.matterWifiList = list
                        successCb.invoke(transformWiFiScanResult(list))
                    }
                })

        }
    }

    /**
     * Reads the same view model field that a successful refresh writes.
     */
    override fun getInitListData(): List<WifiListItemBean> = transformWiFiScanResult(mViewModel.matterWifiList)

    override fun onDestory() {
        logi("PreWifiListPresenter onDestory")
    }
}
