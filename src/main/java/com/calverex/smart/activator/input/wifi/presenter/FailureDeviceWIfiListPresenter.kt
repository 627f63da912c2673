/*
 * Serves a Wi-Fi list built only from the networks already held in the view model, with refresh,
 * manual input and the not-found entry all turned off. Tapping a network closes the input page
 * with its SSID as the result. If the network needs a password, the tap instead navigates to the
 * password screen and passes the SSID along.
 */
package com.calverex.smart.activator.input.wifi.presenter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.transformWifiInfoBean
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.smart.activator.ui.kit.extension.navigateAction
import com.calverex.smart.activator.ui.kit.utils.getString

class FailureDeviceWIfiListPresenter(mContext: Context,viewModel: InputWifiHomeViewModel, fragment: Fragment) : AbsWifiListDataOperator(mContext, viewModel, fragment) {
    /**
     * 点击Wi-Fi列表条目
     */
    override fun onClickWifiItem(item: WifiListItemBean) {
        if (item.needWifiPwd) {
            // 向上查找可用的 NavController
            var fragment: Fragment? = mFragment
            var controller: NavController? = null
            // Walks up from mFragment one level at a time. At each level it takes the fragment
            // itself if it is a NavHostFragment; otherwise it takes the primary navigation
            // fragment of the manager that holds it. It then moves to the parent. If no level
            // yields a NavHostFragment, controller stays null and the tap does nothing.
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
            // Passes the SSID under the key "ssid" for the password screen to read.
            controller?.navigateAction(
                R.id.action_fragment_freq_list_to_fragment_pwd_input,
                Bundle().apply { putString("ssid", item.ssid) }
            )
        } else {
            // Networks that need no password skip the password step and close the page with the
            // SSID as the result.
            ActivatorInputWifiManager.quit(mContext as Activity, item.ssid)
        }
    }

    /**
     * Shows the view model's cached networks as they are. Nothing in this class rescans or changes
     * that cache.
     */
    override fun getInitListData(): List<WifiListItemBean>? {
        return transformWifiInfoBean(mViewModel.wifiList)
    }

    override fun manualInputVisiable(): Boolean {
        return false
    }

    override fun notFindMyWifiVisible(): Boolean {
        return false
    }

    override fun onClickManualInput() {
    }

    /**
     * This presenter registers no listeners, so teardown only writes a log line.
     */
    override fun onDestory() {
        logi("FailureDeviceWIfiListPresenter onDestory")
    }

    override fun refreshButtonVisible(): Boolean {
        return false
    }

    /**
     * Only logs. It pairs with refreshButtonVisible returning false in this class.
     */
    override fun refreshWifiList(
        successCb: (List<WifiListItemBean?>) -> Unit,
        errorCb: (t: String?, errorMsg: String?) -> Unit
    ) {
        loge("FailureDeviceWIfiListPresenter not achieve refreshWifiList method !")
    }

    /**
     * Repeats the base class's rule: skip is offered only when mViewModel.isPlugPlay is true.
     */
    override fun skipWifiInputVisible(): Boolean {
        return mViewModel.isPlugPlay
    }

    override fun titleName(): String {
        return getString(R.string.thing_activator_wifi_list_title)
    }

    override fun toolBarLeftActionButtonVisible(): Boolean {
        return false
    }
}
