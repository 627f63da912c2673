/*
 * Activation UI helpers: pick the scanned Wi-Fi access points whose SSID matches a configured
 * hotspot prefix, open a web page through the router, resolve string resources, and test whether a
 * scan result is Bluetooth-found. getApPrefixMatchList builds its prefixes from getSuitableAPList,
 * which merges product hotspots, the asset file, the theme attribute and PackConfig.
 */
package com.calverex.smart.activator.ui.kit.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.StringRes
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.activator.ui.kit.constant.ActivatorContext
import com.calverex.smart.activator.ui.kit.extension.res2String
import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean
import com.calverex.smart.android.common.utils.HostPrefixSources
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.widget.toast.ThingToastManager

/**
 * Activation modes counted as found by Bluetooth scanning; isBleDeviceByScanResult checks scan
 * results against this list.
 */
val blueScanDeviceTypeList = arrayListOf(
    ThingDeviceActiveModeEnum.SINGLE_BLE,
    ThingDeviceActiveModeEnum.SIGMESH_SUB,
    ThingDeviceActiveModeEnum.MESH_SUB,
    ThingDeviceActiveModeEnum.MESH_GW,
    ThingDeviceActiveModeEnum.BLE_WIFI,
    ThingDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST,
    ThingDeviceActiveModeEnum.MULT_MODE,
    ThingDeviceActiveModeEnum.MULT_BLE,
    ThingDeviceActiveModeEnum.ZIGBEE_SUB,
    ThingDeviceActiveModeEnum.BLE_CAT1,
    ThingDeviceActiveModeEnum.BEACON,
)

/**
 * 筛选 wifi 列表，仅显示 ap 列表
 */
fun getApPrefixMatchList(
    context: Context?,
    list: List<WifiScanBean>?
): List<ThingActiveWifiInfoBean> {
    // A null context or a null or empty scan list returns an empty list before any configuration
    // is read.
    if (context == null || list.isNullOrEmpty()) {
        return listOf()
    }
    // Each name is cut at its first hyphen and the hyphen is kept, so "SmartLife-XXXX" becomes
    // "SmartLife-" and "Foo" becomes "Foo-".
    val apPrefixList = getSuitableAPList(context).map { s -> s.split("-")[0] + "-" }.toMutableList()
    logi("apPrefixList = $apPrefixList")
    val isThingCommonApp = ThingCommonUtil.isThingCommonApp(context)
    // Build hotspot prefixes are appended only in the common app, as given, without the hyphen
    // cut.
    if (isThingCommonApp) {
        val hostPrefixSources = HostPrefixSources.getBuildHotspots()
        apPrefixList.addAll(hostPrefixSources)
    }
    // A network is kept when its SSID starts with any prefix; sec is 1 when it needs a password,
    // else 0.
    val filterWifiScanBeanList = list.filter { new ->
        apPrefixList.any { old ->
            new.ssid.startsWith(old)
        }
    }.map { item ->
        ThingActiveWifiInfoBean(
            ssid = item.ssid,
            sec = if (item.isNeedPwd) 1 else 0,
            signalStrengthLevel = item.signalStrengthLevel
        )
    }.toList()

    logi("getApPrefixMatchList = $filterWifiScanBeanList")
    return filterWifiScanBeanList
}

fun getSuitableAPList(context: Context): MutableList<String> {
    val list: MutableList<String> = mutableListOf()
    // Hotspot names for the current product come first, ahead of configured SSIDs.
    val thirdBeanDetail = ActivatorContext.getThirdCategoryDetailHotSpotListByPid()
    list.addAll(thirdBeanDetail)
    logi("getSuitableAPList thirdBeanDetail result = $list")
    val assetResource = AssetsUtils.getDataFromAssets(context, "asset_resource.json")
    // The asset file's ap_mode_ssid wins; only when it is null is the themed ap_default_ssid read,
    // and the TypedArray is recycled after its string is taken.
    val ssidFromRes = if (assetResource.ap_mode_ssid != null) {
        assetResource.ap_mode_ssid
    } else {
        context.obtainStyledAttributes(intArrayOf(R.attr.ap_default_ssid)).run {
            getString(0).apply {
                recycle()
            }
        }
    }

    logi("getSuitableAPList from res, $ssidFromRes")
    // PackConfig's value overrides the resource value, which is only its fallback.
    val apModeSsid = PackConfig.getString("ap_mode_ssid", ssidFromRes)
    logi("getSuitableAPList PackConfig ap_mode_ssid = ${PackConfig.getString("ap_mode_ssid", "")}")

    // With no SSID configured, the placeholder is added only if the product list is also empty.
    if (TextUtils.isEmpty(apModeSsid)) {
        if (list.isEmpty()) {
            // Default hotspot when nothing else is configured
            list.add("SmartLife-XXXX")
        }
    } else {
        // The value is pipe-separated: "A|B|" gives A and B after trailing empty parts are
        // dropped, each added as "A-XXXX" unless already present.
        val apArr =
            apModeSsid!!.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (ap in apArr) {
            if (!list.contains("$ap-XXXX")) {
                list.add("$ap-XXXX")
            }
        }
    }
    logi("getSuitableAPList result = $list")

    return list
}

fun openWebPage(context: Context, url: String?) {
    // A null or empty url shows a toast and returns without routing.
    if (url.isNullOrEmpty()) {
        ThingToastManager.newBuilder(context)
            .content(context.getString(R.string.url_config_is_empty))
            .show()
        return
    }
    UrlRouter.execute(
        UrlRouter.makeBuilder(
            context, "thingweb",
            Bundle().apply {
                putString("Uri", url)
                putString("transition_type", "bottom_to_top")
            }
        )
    )
}

/**
 * Resolves against the application from ThingSdk, so no caller context is needed.
 */
fun getString(@StringRes resId: Int): String {
    return resId.res2String(ThingSdk.getApplication())
}

/**
 * True only when every supported activation type is in blueScanDeviceTypeList; an empty
 * supprotActivatorTypeList also gives true.
 */
fun ThingActivatorScanDeviceBean.isBleDeviceByScanResult(): Boolean =
    blueScanDeviceTypeList.containsAll(supprotActivatorTypeList)
