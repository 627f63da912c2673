package com.calverex.group_usecase_api.relation

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.DeviceBizPropBean
import com.calverex.smart.home.sdk.builder.GroupCreateBuilder
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.interior.api.IThingBlueMeshPlugin
import com.calverex.smart.interior.api.IUserDomainPlugin
import com.calverex.smart.android.user.api.IQurryDomainCallback
import com.calverex.smart.sdk.api.IThingDataCallback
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

    /** The business properties (beacon category and such) of the current home's devices that have them. */
    @JvmStatic
    fun getDeviceBizPropList(): List<DeviceBizPropBean> =
        getHomeDeviceList().mapNotNull { device ->
            device.deviceBizPropBean?.also { if (it.devId == null) it.devId = device.devId }
        }

    /** Makes a cloud group in the builder's home; the callback gets the new group's id. */
    @JvmStatic
    fun createCommonGroup(builder: GroupCreateBuilder, callback: IThingResultCallback<Long>) {
        ThingHomeSdk.newHomeInstance(builder.homeId).createGroup(builder, callback)
    }

    /** The group as a group of its Bluetooth mesh (members written into the nodes). */
    @JvmStatic
    fun newBlueMeshGroupInstance(groupId: Long): IThingBlueMeshGroup? =
        PluginManager.service(IThingBlueMeshPlugin::class.java)?.newBlueMeshGroupInstance(groupId)

    /** The Bluetooth mesh network meshId. */
    @JvmStatic
    fun newBlueMeshDeviceInstance(meshId: String?): IThingBlueMeshDevice? =
        meshId?.let { PluginManager.service(IThingBlueMeshPlugin::class.java)?.newBlueMeshDeviceInstance(it) }

    /** The group as a group of its SIG mesh. */
    @JvmStatic
    fun newSigMeshGroupInstance(groupId: Long): IThingBlueMeshGroup? =
        PluginManager.service(IThingBlueMeshPlugin::class.java)?.newSigMeshGroupInstance(groupId)

    /** The SIG mesh network meshId. */
    @JvmStatic
    fun newSigMeshDeviceInstance(meshId: String?): IThingBlueMeshDevice? =
        meshId?.let { PluginManager.service(IThingBlueMeshPlugin::class.java)?.newSigMeshDeviceInstance(it) }

    /** The signed-in user's domain lookup (help pages and such), through the SDK's user. */
    @JvmStatic
    fun getUserDomain(): IUserDomainPlugin? = object : IUserDomainPlugin {
        override fun queryDomainByBizCodeAndKey(bizCode: String?, key: String?, callback: IQurryDomainCallback?) {
            ThingHomeSdk.getUserInstance().queryDomainByBizCodeAndKey(bizCode, key, object : IThingDataCallback<String> {
                override fun onSuccess(result: String?) {
                    callback?.onSuccess(result)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessage)
                }
            })
        }
    }
}
