package com.calverex.smart.group.usecase.groupmodel.model

import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The group a wired (mains powered) mesh remote control drives: like a mesh remote's group, but
 * only nodes that stay on the mesh (not the single Bluetooth ones) may join.
 */
internal class RemoteControlMeshWireModel(builder: GroupBuilder) : RemoteControlMeshModel(builder) {

    override fun filterDevice(bean: DeviceBean, vendorId: String): Boolean =
        (bean.isSigMesh || bean.isBleMesh) && super.filterDevice(bean, vendorId)
}
