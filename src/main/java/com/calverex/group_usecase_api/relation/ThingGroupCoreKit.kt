package com.calverex.group_usecase_api.relation

import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.RoomBean
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingGroup
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/**
 * What the group pages need of the smart-home SDK, for the home (relation) they work in: its
 * devices, groups and rooms, and putting a new group into a room.
 */
object ThingGroupCoreKit {
    private var relationId: Long? = null

    /** The home the group pages work in; set before they open. */
    @JvmStatic
    fun setRelationId(id: Long) {
        relationId = id
    }

    @JvmStatic
    fun getRelationId(): Long? = relationId

    @JvmStatic
    fun getDeviceBean(devId: String?): DeviceBean? =
        devId?.let { ThingHomeSdk.getDataInstance().getDeviceBean(it) }

    @JvmStatic
    fun getGroupBean(groupId: Long): GroupBean? = ThingHomeSdk.getDataInstance().getGroupBean(groupId)

    /** The devices of the current home; none before a home is set. */
    @JvmStatic
    fun getHomeDeviceList(): List<DeviceBean> {
        val homeId = relationId ?: return emptyList()
        return ThingHomeSdk.getDataInstance().getHomeDeviceList(homeId) ?: emptyList()
    }

    /** The group's member devices that the SDK knows. */
    @JvmStatic
    fun getGroupDeviceList(groupId: Long): List<DeviceBean>? {
        val group = getGroupBean(groupId) ?: return null
        group.deviceBeans?.let { if (it.isNotEmpty()) return it }
        return group.devIds?.mapNotNull { getDeviceBean(it) } ?: emptyList()
    }

    /** The devices of the current home that belong to the mesh network meshId. */
    @JvmStatic
    fun getMeshDeviceList(meshId: String?): List<DeviceBean> {
        if (meshId.isNullOrEmpty()) return emptyList()
        return getHomeDeviceList().filter { it.meshId == meshId }
    }

    @JvmStatic
    fun getSubDeviceBeanByNodeId(parentId: String?, nodeId: String?): DeviceBean? {
        if (parentId == null || nodeId == null) return null
        return ThingHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(parentId, nodeId)
    }

    @JvmStatic
    fun getHomeRoomList(): List<RoomBean>? {
        val homeId = relationId ?: return null
        return ThingHomeSdk.getDataInstance().getHomeRoomList(homeId)
    }

    /** The room the device is in, 0 when it is in none (or unknown). */
    @JvmStatic
    fun getDeviceRoomId(devId: String?): Long = getDeviceBean(devId)?.roomId ?: 0L

    @JvmStatic
    fun getHomeName(): String? {
        val homeId = relationId ?: return null
        return ThingHomeSdk.getDataInstance().getHomeBean(homeId)?.name
    }

    @JvmStatic
    fun getRoomName(devId: String?): String? {
        val roomId = getDeviceRoomId(devId)
        if (roomId == 0L) return null
        return ThingHomeSdk.getDataInstance().getRoomBean(roomId)?.name
    }

    /** Control of the group through the cloud (its data points, its removal). */
    @JvmStatic
    fun newGroupInstance(groupId: Long): IThingGroup = ThingHomeSdk.newGroupInstance(groupId)

    @JvmStatic
    fun getSigMeshInstance(): ISigMeshManager? = ThingHomeSdk.getSigMeshInstance()

    /** Puts the group into the room; done runs once the cloud answered, whether or not it worked. */
    @JvmStatic
    fun addGroupToRoom(roomId: Long, groupId: Long, done: () -> Unit) {
        ThingHomeSdk.newRoomInstance(roomId).addGroup(groupId, object : IResultCallback {
            override fun onError(code: String?, error: String?) {
                done()
            }

            override fun onSuccess() {
                done()
            }
        })
    }
}
