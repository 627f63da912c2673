/*
 * Opens InputWifiActivity for Wi-Fi entry and hands the user's choice back to whoever launched it.
 * Each launch stores the caller's callback in a shared field and puts the InputWifiParams into the
 * intent under "wifiInfoParam" before starting the activity. When the page finishes, a quit
 * overload does one of two things. If a guide bean is given, it routes to the device guide;
 * otherwise it gives the SSID, password and click type to the stored callback. Both paths then
 * clear the callback and close the page. Launching again replaces the stored callback, so only the
 * latest caller is notified.
 */
package com.calverex.smart.activator.input.wifi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.input.wifi.inter.InputWifiRefreshRequest
import com.calverex.smart.activator.input.wifi.inter.WifiRequestCallback
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.api.router.UrlRouter
import com.calverex.stencil.utils.BaseActivityUtils

object ActivatorInputWifiManager {
    /**
     * Set by every launch and read once by quit, which then nulls it.
     */
    private var inputWifiCallback: InputWifiCallback? = null

    /**
     * Set only by the four-argument launchInputWifi and never reset here, so it stays registered
     * after the page it served has closed.
     */
    private var inputRefreshRequest: InputWifiRefreshRequest? = null

    val inputWifiRefreshRequest: InputWifiRefreshRequest?
        get() = inputRefreshRequest

    /**
     * use appearance launch wifi input page
     */
    fun launchInputWifi(
        context: Context,
        wifiInfo: InputWifiParams = InputWifiParams(),
        inputWifiCallback: InputWifiCallback?
    ) {
        this.inputWifiCallback = inputWifiCallback
        val intent = Intent(context, InputWifiActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("wifiInfoParam", wifiInfo)
        intent.putExtras(bundle)
        // The cast throws ClassCastException if context is not an Activity.
        BaseActivityUtils.startActivityForResult(
            context as Activity,
            intent,
            0,
            3,
            false
        )
    }

    /**
     * use appearance launch wifi frequency list page
     */
    fun launchWifiFreqList(
        context: Context,
        params: InputWifiParams? = InputWifiParams(),
        inputWifiCallback: InputWifiCallback?
    ) {
        this.inputWifiCallback = inputWifiCallback
        val intent = Intent(context, InputWifiActivity::class.java)
        (params ?: InputWifiParams()).let {
            Bundle().apply {
                putSerializable("wifiInfoParam", it)
                putBoolean("showWifiFreq", true)
                intent.putExtras(this)
            }
        }

        BaseActivityUtils.startActivityForResult(
            context as Activity,
            intent,
            0,
            3,
            false
        )
    }

    fun quit(
        activity: Activity,
        bean: ThingPidGuideInfoBean?,
        ssid: String?,
        pwd: String? = "",
        clickTypeEnum: InputWifiClickTypeEnum = InputWifiClickTypeEnum.CONFIRM,
    ) {
        // With a guide bean the callback is never invoked; the SSID and password go to the device
        // guide instead.
        if (bean != null) {
            val builder = UrlRouter.makeBuilder(activity, "activator-device-guide", null)
            UrlRouter.execute(builder)
            RouterOperator.goToDeviceGuide(activity, bean, ssid, pwd)
        } else {
            inputWifiCallback?.wifiInfo(ssid, pwd, clickTypeEnum)
        }
        // Cleared on both branches so that a later quit cannot notify a caller whose page is
        // already gone.
        inputWifiCallback = null
        BaseActivityUtils.back(activity, 4)
    }

    internal fun quit(
        context: Activity,
        ssid: String?,
        pwd: String = ""
    ) {
        // Goes through the default CONFIRM click type.
        quit(context, null, ssid, pwd)
    }

    internal fun quit(
        context: Activity,
        ssid: String?,
        pwd: String? = "",
        clickTypeEnum: InputWifiClickTypeEnum
    ) {
        quit(context, null, ssid, pwd, clickTypeEnum)
    }

    internal fun quit(
        context: Activity,
        clickTypeEnum: InputWifiClickTypeEnum
    ) {
        // Passes null SSID and password; the activity's back handler uses this overload with
        // CANCEL.
        quit(context, null, null, null, clickTypeEnum)
    }

    fun launchInputWifi(
        context: Context,
        wifiInfo: InputWifiParams = InputWifiParams(),
        inputRefreshRequest: InputWifiRefreshRequest?,
        callback: InputWifiCallback?
    ) {
        // Stored before launching so that pages can reach it through requestInputWifiRefresh.
        this.inputRefreshRequest = inputRefreshRequest
        launchInputWifi(context, wifiInfo, callback)
    }

    fun requestInputWifiRefresh(
        type: String,
        callback: WifiRequestCallback
    ) {
        // Does nothing when no refresh request was registered, and the callback is then never
        // called.
        inputRefreshRequest?.request(type, callback)
    }

}
