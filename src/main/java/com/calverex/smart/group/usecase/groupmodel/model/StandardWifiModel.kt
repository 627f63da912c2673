package com.calverex.smart.group.usecase.groupmodel.model

import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * A standard Wi-Fi group: controlled through the standard data points, so Wi-Fi devices of the
 * same category may join whatever their product.
 */
internal class StandardWifiModel(builder: GroupBuilder) : CloudGroupModel(builder, CommonModel.GROUP_TYPE_WIFI) {

    override fun canJoin(bean: DeviceBean): Boolean {
        val category = builder.categoryCode
            ?: ThingGroupCoreKit.getGroupBean(builder.groupId)?.category
            ?: ThingGroupCoreKit.getDeviceBean(builder.devId)?.categoryCode
            ?: return false
        return bean.hasWifi() && category == bean.categoryCode
    }
}
