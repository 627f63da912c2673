package com.calverex.smart.group.usecase.groupmodel.model

import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.result.IGroupResult
import com.calverex.group_usecase_api.core.result.ZigbeeGroupResult
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The group a Zigbee remote control drives: Zigbee sub-devices on the remote's gateway whose
 * category is one the remote controls (the builder's code list, or its category when the list
 * is empty). The result always lists the devices that failed, as Zigbee groups report.
 */
internal class RemoteControlZigBeeModel(builder: GroupBuilder) : CloudGroupModel(builder, GROUP_TYPE_ZIGBEE) {

    override fun canJoin(bean: DeviceBean): Boolean {
        if (!bean.isZigBeeSubDev || bean.devId == builder.devId) return false
        val remote = ThingGroupCoreKit.getDeviceBean(builder.devId)
        if (remote?.parentDevId != null && remote.parentDevId != bean.parentDevId) return false
        val codes = builder.codeList
        return if (codes.isNotEmpty()) bean.categoryCode in codes
        else builder.categoryCode == null || builder.categoryCode == bean.categoryCode
    }

    override fun result(addFails: List<String>, removeFails: List<String>): IGroupResult =
        ZigbeeGroupResult(builder.groupId, addFails, removeFails)

    companion object {
        const val GROUP_TYPE_ZIGBEE = 2
    }
}
