/*
 * Converts device and group-response lists into the bean types used by group device lists. Every
 * function returns an empty list when the receiver is null and builds one new bean per item. The
 * detail variants fill in the home name and the per-device room name from ThingGroupCoreKit. The
 * variants differ mainly in where the checked flag comes from and in how online state is derived
 * from response flags versus the looked-up device.
 */
package com.calverex.smart.group.usecase.ext

import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.android.device.bean.GroupDeviceRespBean
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupDeviceBean

/**
 * Resolves each device bean by devId through ThingGroupCoreKit, while the online state comes only
 * from the response's device flag.
 */
fun List<GroupDeviceRespBean>?.toGroupDeviceBeanList(): List<GroupDeviceBean> {
    return this?.map {
        GroupDeviceBean().apply {
            deviceBean = ThingGroupCoreKit.getDeviceBean(it.devId)
            isChecked = it.isChecked
            productId = it.productId
            isOnline = it.isDevOnline
        }
    } ?.toList() ?: ArrayList()
}

fun List<GroupDeviceBean>?.toGroupDeviceDetail(): List<GroupDeviceDetailBean> {
    return this?.map {
        GroupDeviceDetailBean().apply {
            isChecked = it.isChecked
            deviceBean = it.deviceBean
            productId = it.productId
            // The row counts as online if either the source bean or its wrapped device reports
            // online, so a stale false on one side is overridden.
            isOnline = it.isOnline || it.deviceBean?.isOnline == true
            belongHomeName = ThingGroupCoreKit.getHomeName()
            // When the wrapped device is null, belongRoomName keeps the value the new bean started
            // with.
            belongRoomName = it.deviceBean?.let { device -> ThingGroupCoreKit.getRoomName(device.devId) } ?: belongRoomName
        }
    } ?.toList() ?: ArrayList()
}

/**
 * isChecked is not set here, so it keeps the new bean's starting value.
 */
fun List<DeviceBean>?.toGroupDeviceDetail2(): List<GroupDeviceDetailBean>{
    return this?.map {
        GroupDeviceDetailBean().apply {
            deviceBean = it
            productId = it.productId
            isOnline = it.isOnline
            belongHomeName = ThingGroupCoreKit.getHomeName()
            belongRoomName = ThingGroupCoreKit.getRoomName(it.devId)
        }
    } ?.toList() ?: ArrayList()
}

fun List<GroupDeviceRespBean>?.toMeshGroupDeviceDetail(): List<GroupDeviceDetailBean> {
    return this?.map {
        GroupDeviceDetailBean().apply {
            isChecked = it.isChecked
            deviceBean = ThingGroupCoreKit.getDeviceBean(it.devId)
            productId = it.productId
            // Online is an OR of the looked-up device's state and the response flag. A null device
            // lookup falls back to the response flag alone.
            isOnline = deviceBean?.isOnline == true || it.isDevOnline
            belongHomeName = ThingGroupCoreKit.getHomeName()
            belongRoomName = ThingGroupCoreKit.getRoomName(it.devId)
        }
    } ?.toList() ?: ArrayList()
}

fun List<GroupDeviceRespBean>?.toZigbeeGroupDeviceDetail(): List<GroupDeviceDetailBean> {
    return this?.map {
        GroupDeviceDetailBean().apply {
            isChecked = it.isChecked
            deviceBean = ThingGroupCoreKit.getDeviceBean(it.devId)
            productId = it.productId
            // The gateway must be online for the device flag to count. For example, isGwOnline
            // false with isDevOnline true yields false.
            isOnline = if (it.isGwOnline) {
                it.isDevOnline
            }else{
                false
            }
            belongHomeName = ThingGroupCoreKit.getHomeName()
            belongRoomName = ThingGroupCoreKit.getRoomName(it.devId)
        }
    } ?.toList() ?: ArrayList()
}

/**
 * Every item receives the same checked flag passed in as isCheck.
 */
fun List<DeviceBean>?.toGroupDeviceDetail(isCheck:Boolean): List<GroupDeviceDetailBean> {
    return this?.map {
        GroupDeviceDetailBean().apply {
            isChecked = isCheck
            deviceBean = it
            productId = it.productId
            isOnline = it.isOnline
            belongHomeName = ThingGroupCoreKit.getHomeName()
            belongRoomName = ThingGroupCoreKit.getRoomName(it.devId)
        }
    } ?.toList() ?: ArrayList()
}
