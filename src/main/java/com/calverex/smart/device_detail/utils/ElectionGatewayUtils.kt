/*
 * Finds devices that can act as an election gateway and routes the user to them. A single
 * candidate opens its panel directly, while several open a chooser screen. Candidates come from
 * the device data service and are sorted by home display order, highest first. Sub-device
 * detection checks one character of the device category and compares the communication id with the
 * device id.
 */
package com.calverex.smart.device_detail.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.calverex.smart.api.MicroContext
import com.calverex.smart.device.list.api.ext.getService
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device_detail.ElectionGatewayActivity
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.sdk.bean.DeviceBean
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

object ElectionGatewayUtils {

    // Higher homeDisplayOrder comes first
    private val mAllClientSortComparator: Comparator<DeviceBean> = Comparator { a, b ->
        return@Comparator if (b.homeDisplayOrder > a.homeDisplayOrder) {
            // For a with order 2 and b with order 5, this returns 1, so the device with order 5
            // sorts first.
            1
        } else if (b.homeDisplayOrder == a.homeDisplayOrder) {
            0
        } else {
            -1
        }
    }

    private fun getDeviceMainVenderId(pcc: String?): String {
        // Keeps the part before the first comma, so "ab3,x" gives "ab3"; null or empty input gives
        // an empty string.
        return if (!TextUtils.isEmpty(pcc))
            pcc?.split(",")?.get(0) ?: ""
        else
            ""
    }

    private fun isOnline(data: DeviceBean): Boolean {
        return if (data.isBluetooth || data.isBleMesh || data.isBeacon) {
            if (data.productBean.hasWifi()) {
                if (data.isBlueMeshWifi)
                    data.isCloudOnline
                else
                    data.isOnline
            } else
                true
        } else {
            data.isOnline
        }
    }

    private fun isSupportDynamicGateway(deviceBean: DeviceBean): Boolean {
        var pcc: String
        return try {
            pcc = deviceBean.category
            val venderId = getDeviceMainVenderId(pcc)
            if (TextUtils.isEmpty(venderId)) {
                return false
            }
            // True when the third character is '3'. A first part shorter than three characters
            // throws, and the catch returns false.
            venderId[2] == '3'
        } catch (e: Exception) {
            false
        }
    }

    fun getSupportElectionList(): MutableList<DeviceBean> {
        val deviceDataApi = getService(AbsDeviceDataService::class)?.dataApi
        // A missing service or list yields an empty list, and the result is sorted in place before
        // it is returned.
        val list: MutableList<DeviceBean> = deviceDataApi?.electionSupportDevices ?: ArrayList()
        Collections.sort(list, mAllClientSortComparator)
        return list
    }


    /**
     * 跳转灵动网关面板
     */
    fun goPanel(activity: Activity, deviceBean: DeviceBean?) {
        if (deviceBean == null) return
        val panelCallerService = MicroContext.getServiceManager()
            .findServiceByInterface(AbsPanelCallerService::class.java.name) as AbsPanelCallerService?
        val bundle = Bundle()
        // The flag travels to the panel caller in the bundle; if that service is not registered,
        // nothing opens.
        bundle.putBoolean("isGalaxyLinkGatewayShortcut", true)
        panelCallerService?.goPanel(activity, deviceBean, bundle)
    }

    fun router(context: Context?) {
        if (context == null)
            return
        val dynamicGatewayList = getSupportElectionList()
        if (dynamicGatewayList.isEmpty())
            return
        if (dynamicGatewayList.size == 1) {
            // With a non-Activity context, a single candidate opens nothing.
            if (context is Activity) {
                goPanel(context, dynamicGatewayList[0])
            }
        } else {
            val intent = Intent(context, ElectionGatewayActivity::class.java)
            if (context !is Activity) {
                // Android needs the new task flag to start an activity from a non-Activity
                // context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    fun isElectionSubDevice(deviceBean: DeviceBean): Boolean {
        // The device counts as a sub-device when its category passes the gateway check and its
        // communication id differs from its own device id.
        return isSupportDynamicGateway(deviceBean) && deviceBean.communicationId != deviceBean.devId
    }
}
