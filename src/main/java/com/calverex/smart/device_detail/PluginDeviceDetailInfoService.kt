/*
 * Implements the device detail info service. It opens DeviceDetailActivity from any context and
 * routes a URL to the "thingweb" page. It also answers queries about the current device, group,
 * intent and red-dot state by reading the shared DeviceDetailInfoModel. The getters return
 * whatever that model currently holds, so their values depend on what last set it.
 */
package com.calverex.smart.device_detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.device_detail.model.DeviceDetailInfoModel
import com.calverex.smart.device_detail.utils.DeviceDetailConstant
import com.calverex.smart.thingmodule_annotation.ThingService
import com.calverex.smart.thingsmart_device_detail.api.IPluginDeviceDetailInfoService

@ThingService(value = ["com.calverex.smart.thingsmart_device_detail.api.IPluginDeviceDetailInfoService"])
class PluginDeviceDetailInfoService : IPluginDeviceDetailInfoService() {
    override fun goDeviceDetail(
        context: Context,
        devId: String?,
        groupId: Long?,
        panelName: String?
    ) {
        val intent = Intent(context, DeviceDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putString(DeviceDetailConstant.EXTRA_PANEL_DEV_ID, devId)
        // A null groupId is stored as -1, which is a non-positive value.
        bundle.putLong(DeviceDetailConstant.EXTRA_PANEL_GROUP_ID, groupId ?: -1)
        bundle.putString(DeviceDetailConstant.EXTRA_PANEL_NAME, panelName)
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an Activity.
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    override fun gotoTMWithProductId(context: Context, url: String?) {
        // Builds a "thingweb" route with the URL under "Uri" and a single-space "Title", then
        // executes it.
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                context, "thingweb"
            )
                .putString("Uri", url)
                .putString("Title", " ")
        )
    }

    override fun getCurrentDevId(): String? {
        return DeviceDetailInfoModel.devId
    }

    override fun getCurrentGroupId(): Long? {
        return DeviceDetailInfoModel.groupId
    }

    override fun getIntent(): Intent {
        // Falls back to an empty Intent, so callers never receive null.
        return DeviceDetailInfoModel.intent ?: Intent()
    }

    override fun getRedDotCurrentState(devId: String): Boolean {
        return DeviceDetailInfoModel.getRedDotCurrentState(devId)
    }
}
