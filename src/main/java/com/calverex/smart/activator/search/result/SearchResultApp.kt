/*
 * Routes the "activator-search-result" key to one of two screens and prepares the device list they
 * show. route checks the context, bundle and key, then picks SubDeviceSelectRoomActivity when the
 * room-support flag is true and SearchResultActivity otherwise. It builds display beans from the
 * scanned and limit lists through getThingActivatorScanDeviceBeanList, or from the device id list
 * when both of those are null or empty. The result goes back into the same bundle, and the bundle
 * is attached to the intent before the activity starts.
 */
package com.calverex.smart.activator.search.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.room.SubDeviceSelectRoomActivity
import com.calverex.smart.activator.search.result.ui.SearchResultActivity
import com.calverex.smart.activator.search.result.util.getDeviceList
import com.calverex.smart.activator.search.result.util.transform2DisplayList
import com.calverex.smart.api.module.ModuleApp
import com.calverex.smart.thingmodule_annotation.ThingRouter
import com.calverex.stencil.utils.BaseActivityUtils

import java.io.Serializable

@ThingRouter("activator-search-result")
class SearchResultApp : ModuleApp() {

    /**
     * For each scanned device, finds the limit entry whose uuid equals the scan's uniqueId and
     * wraps that entry, or else wraps the scan bean itself. The output has one entry per scan in
     * scan order, so a null or empty scan list gives an empty result even when limit entries
     * exist. Example: scans A and B with a limit entry for B give [display(A), display(limit B)].
     */
    private fun getThingActivatorScanDeviceBeanList(
        scanDeviceList: List<ThingActivatorScanDeviceBean>?,
        limitDeviceBeanList: List<ThingDeviceActiveLimitBean>?
    ): List<ThingDisplayActiveBean> {
        val list = arrayListOf<ThingDisplayActiveBean>()
        var limitDeviceBean: ThingDeviceActiveLimitBean? = null

        scanDeviceList?.onEach { scanBean ->
            limitDeviceBean = limitDeviceBeanList?.find { limitBean -> scanBean.uniqueId == limitBean.uuid }

            limitDeviceBean?.let {
                list.add(ThingDisplayActiveBean(it))
            } ?: let {
                list.add(ThingDisplayActiveBean(scanBean))
            }
        }

        return list
    }

    override fun route(context: Context?, key: String?, bundle: Bundle?, requestCode: Int) {
        if (context == null || bundle == null) {
            return
        }
        // Keys other than the one this module is registered under are ignored.
        if (!TextUtils.equals("activator-search-result", key)) {
            return
        }
        // A missing flag reads as false, so the plain search result screen is the default.
        val result: Intent = bundle.getBoolean("is_sub_devices_support_room").let { isSupportRoom ->
            if (isSupportRoom) {
                Intent(context, SubDeviceSelectRoomActivity::class.java)
            } else {
                Intent(context, SearchResultActivity::class.java)
            }
        }
// An absent key gives null for either list.
@Suppress("DEPRECATION")
        val scanBeanList = bundle.getSerializable("scan_device_list") as List<ThingActivatorScanDeviceBean>?
@Suppress("DEPRECATION")
        val limitDeviceBeanList = bundle.getSerializable("limit_device_list") as List<ThingDeviceActiveLimitBean>?
        val foundList = bundle.getStringArrayList("device_id_list")
        var thingDisplayActiveBeanList: List<ThingDisplayActiveBean> = emptyList()

        // The scan and limit path wins whenever either list has entries, and the id list is used
        // only when both are null or empty.
        if (!limitDeviceBeanList.isNullOrEmpty() || !scanBeanList.isNullOrEmpty()) {
            val tmp = getThingActivatorScanDeviceBeanList(scanBeanList, limitDeviceBeanList)
            thingDisplayActiveBeanList = tmp
        } else if (!foundList.isNullOrEmpty()) {
            val deviceBeanList = foundList.getDeviceList()
            thingDisplayActiveBeanList = deviceBeanList.transform2DisplayList()
        }

        // An empty result leaves any existing display_device_list entry in the bundle as it was.
        if (thingDisplayActiveBeanList.isNotEmpty()) {
            bundle.putSerializable("display_device_list", thingDisplayActiveBeanList as Serializable)
        }
        // Writes back the current value, which stores false when the key was absent.
        bundle.putBoolean("more_product_info", bundle.getBoolean("more_product_info"))
        result.putExtras(bundle)
        // The context must be an Activity for this cast to succeed.
        BaseActivityUtils.startActivity(context as Activity?, result, 0, true)

    }
}
