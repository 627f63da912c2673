package com.calverex.smart.group.usecase.groupmodel.model

import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * A standard SIG mesh group: controlled through the standard data points, so SIG mesh nodes of
 * the builder's category may join whatever their vendor id.
 */
internal class StandardSigMeshModel(builder: GroupBuilder) : SigMeshModel(builder) {

    override fun filterDevice(bean: DeviceBean, vendorId: String): Boolean {
        if (bean.isVirtual || !bean.isSigMesh) return false
        val category = builder.categoryCode ?: return super.filterDevice(bean, vendorId)
        return category == bean.categoryCode
    }
}
