package com.calverex.smart.group.usecase.groupmodel.model

import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.smart.sdk.bean.DeviceBean

/** A Wi-Fi (cloud) group of one product: the home's devices of the builder's product may join. */
internal class CommonModel(builder: GroupBuilder) : CloudGroupModel(builder, GROUP_TYPE_WIFI) {

    override fun canJoin(bean: DeviceBean): Boolean =
        bean.productId != null && bean.productId == groupProductId()

    /** The product of the group being edited, else of the device the group is made from. */
    private fun groupProductId(): String? =
        com.calverex.group_usecase_api.relation.ThingGroupCoreKit.getGroupBean(builder.groupId)?.productId
            ?: builder.productId

    companion object {
        const val GROUP_TYPE_WIFI = 0
    }
}
