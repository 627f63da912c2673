/*
 * Base class for the Wi-Fi list screen's data sources. Each subclass supplies the initial rows,
 * handles item taps, refreshes the list through a success and an error callback, and releases its
 * resources in onDestory. This class holds the context, view model and fragment that subclasses
 * share. It also gives default answers to the IViewStatus visibility and title queries, and
 * default handlers for the optional manual-input and not-found clicks; subclasses override these
 * per mode.
 */
package com.calverex.smart.activator.input.wifi.presenter

import android.content.Context
import androidx.fragment.app.Fragment
import com.calverex.smart.activator.input.wifi.viewmodel.InputWifiHomeViewModel
import com.calverex.smart.activator.ui.kit.utils.openWebPage

abstract class AbsWifiListDataOperator(
    val mContext: Context,
    val mViewModel: InputWifiHomeViewModel,
    val mFragment: Fragment
) : IViewStatus {
    /**
     * One row as the UI consumes it. ssid and signalStrengthLevel must always be given, while
     * wifiType falls back to 1 when the caller omits it.
     */
    data class WifiListItemBean(
        var noFindWifi: Boolean = false, //不是WiFi列表
        var isFirst: Boolean = false,
        var isBottom: Boolean = false,
        var ssid: String,
        var needWifiPwd: Boolean, //是否需要wifi 密码
        var wifiType: Int = 1,
        var signalStrengthLevel: Int //信号强度等级
    )

    /**
     * A null result is allowed. Both implementations in this document build the rows from
     * mViewModel.wifiList.
     */
    abstract fun getInitListData(): List<WifiListItemBean>?

    /**
     * 点击Wi-Fi条目
     */
    abstract fun onClickWifiItem(item: WifiListItemBean)

    abstract fun onDestory()

    /**
     * 列表正常加载中/刷新中
     */
    abstract fun refreshWifiList(
        successCb: (List<WifiListItemBean?>) -> Unit,
        errorCb: (t: String?, errorMsg: String?) -> Unit
    )

    /**********************************************************************************************
     * 子类按需重写的方法
     **********************************************************************************************/
    /**
     * 点击手动输入
     */
    open fun onClickManualInput(){}

    /**
     * 点击找不到我的Wi-Fi
     */
    open fun onClickNotFindMyWiFi(){
        openWebPage(mContext, "")
    }

    /**********************************************************************************************
     * 以下内容是默认抽象类实现视图状态
     **********************************************************************************************/

    override fun chooseOtherHotSpotVisible(): Boolean {
        return false
    }

    override fun manualInputVisiable(): Boolean {
        return true
    }

    override fun notFindMyWifiVisible(): Boolean {
        return false
    }

    /**
     * Reads mViewModel.isPlugPlay on every call, so the answer follows any later change to that
     * flag.
     */
    override fun skipWifiInputVisible(): Boolean {
        return mViewModel.isPlugPlay
    }

    open fun onClickChooseOtherHotspot(){

    }

    //默认显示刷新列表按钮
    override fun refreshButtonVisible(): Boolean {
        return true
    }

    //刷新完成后的标题，默认不更新
    override fun refreshFinishTitleName():String?{
        return null
    }

    override fun toolBarLeftActionButtonVisible():Boolean{
        return false
    }

    override fun toolBarRightActionButtonVisible(): Boolean {
        return true
    }
}
