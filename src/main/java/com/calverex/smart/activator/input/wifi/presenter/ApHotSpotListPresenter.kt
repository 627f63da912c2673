/*
 * Lists nearby hotspots that pass getApPrefixMatchList and connects the phone to the one the user
 * taps. On construction it registers mCb with SmartWifiScanManager and stores the caller's
 * callbacks. refreshWifiList swaps in new callbacks, shows a full-page loader and starts a scan.
 * Results arrive in mCb, which filters them, saves the matches in the view model and passes
 * converted rows to the current success callback. A scan error, an empty scan or an empty match
 * list closes the input page with CANCEL, as does choosing another hotspot. onDestory stops
 * scanning and unregisters the listener.
 */
package com.calverex.smart.activator.input.wifi.presenter

import android.app.Activity
import android.content.Context
import android.net.Network
import androidx.fragment.app.Fragment
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.R
import com.calverex.smart.activator.input.wifi.transformWifiInfoBean
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.smart.activator.ui.kit.utils.getApPrefixMatchList
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.android.common.connecthelper.WifiConnectHelper
import com.calverex.smart.android.common.scanhelper.SmartWifiScanManager
import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean
import com.calverex.smart.android.common.utils.callback.INetWorkCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.toast.ThingToast

class ApHotSpotListPresenter(
    mContext: Context,
    mViewModel: InputWifiHomeViewModel,
    mFragment: Fragment,
    successCb: (List<WifiListItemBean>) -> Unit,
    errorCb: (String?, String?) -> Unit
) : AbsWifiListDataOperator(mContext, mViewModel, mFragment) {

    /**
     * These are nullable vars so that refreshWifiList can replace them and onDestory can drop
     * them. The constructor's callbacks stay in use until the first refresh.
     */
    private var mSuccessCallback: ((List<WifiListItemBean>) -> Unit)? = null
    private var mFailureCallback: ((String?, String?) -> Unit)? = null

    private val TAG = "ApHotSpotListPresenter"

    /**
     * mCb is registered in init and removed in onDestory. Both of its paths hide the loader that
     * refreshWifiList or a tap may have shown.
     */
    private val mCb =
        object : IThingDataCallback<List<WifiScanBean>> {
            override fun onError(t: String?, errorMsg: String?) {
                ProgressUtils.hideLoadingViewFullPage()
                ActivatorInputWifiManager.quit(mContext as Activity, InputWifiClickTypeEnum.CANCEL)
            }

            override fun onSuccess(result: List<WifiScanBean>?) {
                ProgressUtils.hideLoadingViewFullPage()
                logd("startScanWithType onSuccess result = $result")
                ProgressUtils.hideLoadingViewFullPage()

                //筛选AP WiFi热点
                val filterList = getApPrefixMatchList(mContext, result)
                // For example, five scan results of which none pass the prefix filter leave
                // filterList empty, so the page quits with CANCEL instead of showing an empty
                // list. A null result quits the same way.
                if(result.isNullOrEmpty() || filterList.isEmpty()) {
                    ActivatorInputWifiManager.quit(mContext as Activity, InputWifiClickTypeEnum.CANCEL)
                    return
                }
                //更新viewModel
                mViewModel.wifiList = filterList

                //UI层数据转换
                mSuccessCallback?.invoke(transformWifiInfoBean(filterList))
            }
        }

    /**
     * Listening starts here, but no scan is started. The list shows getInitListData until
     * refreshWifiList runs a scan.
     */
    init {
        // 添加 Wi-Fi 扫描监听
        SmartWifiScanManager.addWifiScanListener(mCb)

        mSuccessCallback = successCb
        mFailureCallback = errorCb
    }

    /**********************************************************************************************
     * 重写的抽象方法区域
     **********************************************************************************************/
    override fun onClickChooseOtherHotspot() {
        ActivatorInputWifiManager.quit(mContext as Activity, InputWifiClickTypeEnum.CANCEL)
    }

    /**
     * 点击Wi-Fi条目
     */
    override fun onClickWifiItem(item: WifiListItemBean) {
        // show loading
        ProgressUtils.showLoadingViewFullPage(mContext)

        // Connects to the tapped row's SSID. A usable network closes the page with CONFIRM. A
        // failure hides the loader and shows a toast, leaving the user on the list to try again.
        WifiConnectHelper.getInstance()
            .startConnectWifi(mContext, item.ssid, "", object : INetWorkCallback {
                override fun onAvailable(network: Network?) {
                    // connect successs，exit wifi input page
                    logi("startConnectWifi --- onAvailable")
                    ProgressUtils.hideLoadingViewFullPage()
                    ActivatorInputWifiManager.quit(mContext as Activity, InputWifiClickTypeEnum.CONFIRM)
                }

                override fun onUnavailable() {
                    // connect failed
                    ProgressUtils.hideLoadingViewFullPage()
                    loge("startConnectWifi --- onUnavailable")
                    ThingToast.show(mContext, mContext.getString(R.string.config_connect_fail_title))
                }
            })
    }

    /**
     * Stops the scan, unregisters mCb and clears both callbacks, so results that arrive later are
     * not forwarded through this presenter.
     */
    override fun onDestory() {
        SmartWifiScanManager.stopScan()
        SmartWifiScanManager.removeWifiScanListener(mCb)
        mSuccessCallback = null
        mFailureCallback = null
    }

    override fun refreshWifiList(
        successCb: (List<WifiListItemBean?>) -> Unit,
        errorCb: (t: String?, errorMsg: String?) -> Unit
    ) {
        logi("refreshWifiList start ", TAG)

        mSuccessCallback = successCb
        mFailureCallback = errorCb

        ProgressUtils.showLoadingViewFullPage(mContext)

        SmartWifiScanManager.startScan(mContext)
    }

    /**********************************************************************************************
     * 重写的视图状态
     **********************************************************************************************/
    override fun chooseOtherHotSpotVisible(): Boolean {
        return true
    }

    /**
     * Converts the rows cached in the view model. mCb overwrites that cache after each scan that
     * yields matches.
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

    /**
     * Returns the same value as the base class, keeping the refresh button available so the user
     * can rescan.
     */
    override fun refreshButtonVisible(): Boolean {
        return true
    }

    override fun titleName(): String {
        return getString(R.string.choose_wifi_match_prefix_connect)
    }

    override fun toolBarLeftActionButtonVisible(): Boolean {
        return false
    }
}
