package com.calverex.smart.group.usecase.utils

import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.smart.api.MicroContext
import com.calverex.smart.statapi.StatService

private const val EVENT_GROUP_OPERATE = "group_operate_result"

/**
 * Analytics for making or changing a group: which group and product, how many devices were added
 * and removed, and whether it worked. Goes to the registered StatService; without one it is dropped.
 */
fun statEvent(builder: GroupBuilder, success: Boolean) {
    val service: StatService = MicroContext.getServiceManager()
        .findServiceByInterface<StatService>(StatService::class.java.name) ?: return
    service.event(
        EVENT_GROUP_OPERATE, mapOf(
            "groupId" to builder.groupId.toString(),
            "productId" to (builder.productId ?: ""),
            "meshId" to (builder.meshId ?: ""),
            "addCount" to builder.addBeans.size.toString(),
            "removeCount" to builder.removeBeans.size.toString(),
            "result" to if (success) "success" else "fail"
        )
    )
}
