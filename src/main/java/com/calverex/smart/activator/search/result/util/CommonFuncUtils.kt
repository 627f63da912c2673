/*
 * Top-level helpers for this module. They add device cards to the home page through the
 * AbsWholeHouseService found in MicroServiceManager, and turn device ids into DeviceBean and
 * display beans. They also load sub-relations as unselected RelationBean entries and log under one
 * fixed tag.
 */
package com.calverex.smart.activator.search.result.util

import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.core.kit.utils.logw
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.interf.IResponse
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean

var isMultModeFirstActivateSuccess: Boolean = false

fun addDevListCardToHomePage(devIds: MutableList<String>, callBack: IResultCallback?) {
    // An empty id list reports success at once without contacting the service.
    if (devIds.isNullOrEmpty()) {
        callBack?.onSuccess()
        return
    }

    val service =
        MicroServiceManager.getInstance()
            .findServiceByInterface<AbsWholeHouseService>(AbsWholeHouseService::class.java.name)

    val devs = mutableListOf<DeviceItemUIBean>().apply {
        devIds.forEach {
            add(DeviceItemUIBean(it))
        }
    }

    // When no AbsWholeHouseService is registered or it has no cloud repo, nothing is sent and
    // callBack gets neither result.
    service?.getCloudRepo()?.addDeviceCardToHome(devs, object : IResponse<Boolean> {
        override fun onSuccess(data: Boolean) {
            callBack?.onSuccess()
        }

        override fun onError(code: String?, errorMsg: String?) {
            callBack?.onError(code, errorMsg)
        }
    })
}

/**
 * 根据devId 获取 DeviceBean
 */
fun List<String>.getDeviceList(): List<DeviceBean> {
    val deviceList = mutableListOf<DeviceBean>()
    // Ids with no DeviceBean are dropped, so the result keeps input order but may be shorter than
    // the id list.
    this.forEach {
        val bean = SDKOperateManager.getDeviceBean(it)
        if (bean != null) {
            deviceList.add(bean)
        }
    }
    return deviceList
}

fun getRoomList(): List<RelationBean> {
    val app = MicroContext.getApplication()
    // The resource flag decides whether rooms are offered at all; when it is false an empty list
    // is returned before the SDK is queried.
    val isSupportHomeManager = app.resources.getBoolean(R.bool.is_support_home_manager)

    // if false
    if (!isSupportHomeManager) return mutableListOf()

    // Every relation starts unselected, and a null relation list gives an empty result.
    return SDKOperateManager.getSubRelationList()?.map {
        RelationBean(it, false)
    }?.toList() ?: mutableListOf()
}

fun isOpenDiyHome(): Boolean {

    // Returns false when the whole-house service is not registered.
    return MicroServiceManager.getInstance()
        .findServiceByInterface<AbsWholeHouseService>(AbsWholeHouseService::class.java.name)
        ?.isSupportWholeHouse() ?: false
}

fun List<DeviceBean>.transform2DisplayList(): List<ThingDisplayActiveBean> {
    return mutableListOf<ThingDisplayActiveBean>().apply {
        this@transform2DisplayList.forEach {
            add(ThingDisplayActiveBean(it))
        }
    }
}

const val DEVICE_DOUBLE_SCAN_CHECK_FAILURE = "device_double_scan_check_failure"
const val CUSTOM_FAILURE_ERROR_CODE = "custom_failure_error_code"

/**
 * These four helpers forward to the matching log level with the fixed tag
 * "activator-search-result".
 */
fun d(msg: String) {
    logd(msg, "activator-search-result")
}

fun e(msg: String) {
    loge(msg, "activator-search-result")
}

fun i(msg: String) {
    logi(msg, "activator-search-result")
}

fun w(msg: String) {
    logw(msg, "activator-search-result")
}
