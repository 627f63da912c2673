/*
 * Implements IThingWifiOperate by opening the Wi-Fi input screen prefilled with the given SSID,
 * then relaying the entered SSID and password to the caller. The caller's callback is kept in a
 * single shared field, so a second launch before the first answers replaces it and only the latest
 * caller is notified.
 */
package com.calverex.smart.activator.plug.mesosphere.impl

import android.app.Activity

import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams
import com.calverex.smart.activator.input.wifi.inter.InputWifiCallback
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum
import com.calverex.smart.activator.plug.mesosphere.api.IThingWifiInputOperateCallback
import com.calverex.smart.activator.plug.mesosphere.api.IThingWifiOperate

object InputWifiOpenTransit: IThingWifiOperate {

    private var inputWifiCallback : IThingWifiInputOperateCallback? = null

    override fun startWifiChangeOperate(
        activity: Activity?,
        ssid: String?,
        callback: IThingWifiInputOperateCallback?
    ) {
        // Without an activity nothing is launched, and the callback is neither stored nor invoked.
        if(activity == null){
            return
        }
        inputWifiCallback = callback
        ActivatorInputWifiManager.launchInputWifi(activity, InputWifiParams(ssid),object : InputWifiCallback{
            override fun wifiInfo(
                wifiSSid: String?,
                password: String?,
                clickType : InputWifiClickTypeEnum
            ){
                // A null SSID or password becomes an empty string, and clickType is not passed on.
                inputWifiCallback?.wifiInfo(wifiSSid ?: "", password ?: "")
                //返回后置空
                inputWifiCallback = null
            }
        })
    }
}
