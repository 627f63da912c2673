package com.calverex.smart.group.usecase.groupmodel.model

import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.sdk.bean.DeviceBean

/** A group of Thread sub-devices (group type 6) of one product. */
internal class ThreadModel(builder: GroupBuilder) : CloudGroupModel(builder, GROUP_TYPE_THREAD) {

    override fun canJoin(bean: DeviceBean): Boolean {
        val productId = ThingGroupCoreKit.getGroupBean(builder.groupId)?.productId ?: builder.productId
        return bean.isThreadSubDev && productId != null && productId == bean.productId
    }

    companion object {
        const val GROUP_TYPE_THREAD = 6
    }
}
