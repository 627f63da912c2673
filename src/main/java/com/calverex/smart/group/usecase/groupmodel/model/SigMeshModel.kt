package com.calverex.smart.group.usecase.groupmodel.model

import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup
import com.calverex.smart.sdk.bean.DeviceBean

/** A group inside a SIG mesh: SIG mesh nodes of the same main vendor, reached over the SIG mesh. */
internal open class SigMeshModel(builder: GroupBuilder) : MeshModel(builder) {

    override fun filterDevice(bean: DeviceBean, vendorId: String): Boolean =
        bean.isSigMesh && super.filterDevice(bean, vendorId)

    override fun getMeshGroupInstance(groupId: Long): IThingBlueMeshGroup? =
        ThingGroupCoreKit.newSigMeshGroupInstance(groupId)

    override fun getMeshDevice(meshId: String): IThingBlueMeshDevice? =
        ThingGroupCoreKit.newSigMeshDeviceInstance(meshId)
}
