/*
 * Top-level helpers for outdoor devices. They read pack-config flags and the outdoor product-code
 * list, using the app's resource values as defaults, and look up the device manager use case from
 * the micro-service manager. Devices are classified by the category in the home SDK's device bean.
 * The category list is parsed at load time and is replaced only through setOutdoorDeviceCategory,
 * which keeps the string and the list in step.
 */
package com.calverex.smart.outdoor.utils

import android.text.TextUtils
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.outdoor.api.R
import com.calverex.smart.outdoor.domain.api.AbsOutdoorDomainService
import com.calverex.smart.outdoor.domain.api.usecase.IOutdoorDeviceManagerUseCase
import com.calverex.smart.thingpackconfig.PackConfig
import java.text.SimpleDateFormat

const val HD_ICON = "HD_Icon_"

var outdoorDeviceCategoryStr = PackConfig.getString(
    "outdoors_product_codes",
    MicroContext.getApplication().resources.getString(R.string.outdoors_product_codes)
) ?: ""

/**
 * Split on commas without trimming, so "a, b" yields " b" and only exact codes match.
 */
var outdoorDeviceCategory = outdoorDeviceCategoryStr.split(",")

/**
 * Looked up once when these top-level properties initialize; null if no AbsOutdoorDomainService is
 * registered.
 */
val deviceManagerUseCase: IOutdoorDeviceManagerUseCase? = run {
    val service = MicroServiceManager.getInstance()
        .findServiceByInterface(AbsOutdoorDomainService::class.java.name) as AbsOutdoorDomainService?
    service?.outdoorDeviceManagerUseCase
}

var isSupportInternalMap: Boolean =
    PackConfig.getBoolean(
        "is_support_builtin_map",
        MicroContext.getApplication().resources.getBoolean(R.bool.is_support_builtin_map)
    )
var isSupportInternalNavigation: Boolean =
    PackConfig.getBoolean(
        "is_support_app_navigation",
        MicroContext.getApplication().resources.getBoolean(R.bool.is_support_app_navigation)
    )
var isAudioSupport: Boolean =
    PackConfig.getBoolean(
        "is_audio_support",
        MicroContext.getApplication().resources.getBoolean(R.bool.is_audio_support)
    )

fun filterDeviceByCategory(devId: String): Boolean {
    val bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId)
    val category = bean?.productBean?.category
    return !TextUtils.isEmpty(category) && outdoorDeviceCategory.contains(category.toString())
}

/**
 * Returns "ddc" when the device, its product or its category is missing.
 */
fun getDeviceCategory(devId: String): String {
    return ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.productBean?.category ?: "ddc"
}

fun isOutdoorDevice(devId: String): Boolean {
    val bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId)
    val category = bean?.productBean?.category
    return !TextUtils.isEmpty(category) && outdoorDeviceCategory.contains(category.toString())
}

fun setOutdoorDeviceCategory(outdoors_product_codes: String) {
    outdoorDeviceCategoryStr = outdoors_product_codes
    outdoorDeviceCategory = outdoors_product_codes.split(",")
}

/**
 * Uses the default locale; for example, 5 March at 14:07 gives "3.05 14:07".
 */
fun formatDpTime(time: Long): String {
    val sdf = SimpleDateFormat("M.dd HH:mm")
    return sdf.format(time)
}
