package com.calverex.smart.thingsmart_device_detail.api

import android.content.Context
import android.content.Intent
import com.calverex.smart.api.service.MicroService

/** The device detail module's service: opens a device's or group's settings page and tells which one is open. */
abstract class IPluginDeviceDetailInfoService : MicroService() {
    abstract fun goDeviceDetail(context: Context, devId: String?, groupId: Long?, panelName: String?)

    /** Opens a page of the product's (e.g. its manual) in the web container. */
    abstract fun gotoTMWithProductId(context: Context, url: String?)

    abstract fun getCurrentDevId(): String?

    abstract fun getCurrentGroupId(): Long?

    /** The intent the open settings page was started with. */
    abstract fun getIntent(): Intent

    abstract fun getRedDotCurrentState(devId: String): Boolean
}
