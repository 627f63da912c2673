package com.calverex.smart.camera.base.utils

import android.content.Context
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * A binocular camera's lenses: the home's sub-devices of the camera, kept once fetched until cleared.
 */
object BinocularUtils {
    private val subDevList = mutableListOf<DeviceBean>()

    @JvmStatic
    fun clearSubDevList() {
        subDevList.clear()
    }

    /** The lenses last fetched. */
    @JvmStatic
    fun getSubDevList(): List<DeviceBean> = subDevList.toList()

    /** Fetches the lenses of devId from the home's devices into the list, then calls back. */
    @JvmStatic
    fun getSubDevList(context: Context?, devId: String, callback: () -> Unit) {
        subDevList.clear()
        ThingHomeSdk.getDataInstance().getSubDeviceBean(devId)?.let { subDevList.addAll(it) }
        callback()
    }
}

/** True for a camera with two lenses, whose picture comes split into parts. */
fun DeviceBean?.isBinocular(): Boolean {
    val devId = this?.devId ?: return false
    return ThingIPCSdk.getCameraInstance()?.getCameraConfig(devId)?.isSupportVideoSegmentation ?: false
}
