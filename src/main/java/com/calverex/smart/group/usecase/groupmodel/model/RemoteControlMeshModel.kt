package com.calverex.smart.group.usecase.groupmodel.model

import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The group a mesh remote control drives: mesh nodes of the remote's mesh whose category is one
 * the remote controls (the builder's code list); the remote itself is left out.
 */
internal open class RemoteControlMeshModel(builder: GroupBuilder) : SigMeshModel(builder) {

    override fun filterDevice(bean: DeviceBean, vendorId: String): Boolean {
        if (bean.isVirtual || bean.devId == builder.devId) return false
        val codes = builder.codeList
        return if (codes.isEmpty()) super.filterDevice(bean, vendorId) else bean.categoryCode in codes
    }
}
