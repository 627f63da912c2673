/*
 * Picks the concrete group model for a group type and gives it the same builder, so callers only
 * work with the IGroupModel interface.
 */
package com.calverex.smart.group.usecase.groupmodel

import com.calverex.group_usecase_api.builder.GroupBuilder
import com.calverex.group_usecase_api.core.GroupType
import com.calverex.group_usecase_api.core.model.IGroupModel
import com.calverex.smart.group.usecase.groupmodel.model.BeaconModel
import com.calverex.smart.group.usecase.groupmodel.model.CommonModel
import com.calverex.smart.group.usecase.groupmodel.model.MeshModel
import com.calverex.smart.group.usecase.groupmodel.model.RemoteControlMeshModel
import com.calverex.smart.group.usecase.groupmodel.model.RemoteControlMeshWireModel
import com.calverex.smart.group.usecase.groupmodel.model.RemoteControlZigBeeModel
import com.calverex.smart.group.usecase.groupmodel.model.SigMeshModel
import com.calverex.smart.group.usecase.groupmodel.model.StandardSigMeshModel
import com.calverex.smart.group.usecase.groupmodel.model.StandardWifiModel
import com.calverex.smart.group.usecase.groupmodel.model.ThreadModel

object GroupModelFactory {
    /**
     * Each call builds a new model and caches nothing, so state such as stored callbacks belongs
     * only to the returned object.
     */
    fun generate(groupType : GroupType, builder: GroupBuilder) : IGroupModel {
        // This when is used as an expression and has no else branch, so it must cover every
        // GroupType value; a new type fails compilation until a model is mapped here.
        return when (groupType) {
            GroupType.STANDARD_SIGMESH -> StandardSigMeshModel(builder)
            GroupType.STANDARD_WIFI -> StandardWifiModel(builder)
            GroupType.COMMON -> CommonModel(builder)
            GroupType.MESH -> MeshModel(builder)
            GroupType.SIGMESH -> SigMeshModel(builder)
            GroupType.BEACON -> BeaconModel(builder)
            GroupType.REMOTE_CONTROL_MESH -> RemoteControlMeshModel(builder)
            GroupType.REMOTE_CONTROL_MESH_WIRE -> RemoteControlMeshWireModel(builder)
            GroupType.REMOTE_CONTROL_ZIGBEE -> RemoteControlZigBeeModel(builder)
            GroupType.THREAD -> ThreadModel(builder)
        }
    }
}
