/*
 * SDKOperateManager is a singleton that routes the activation UI's space, room, device and mesh
 * questions to the home SDK. Mesh and sig mesh lookups try the local home cache first, then a
 * cloud list request, and create a new network only when both are empty, returning the first entry
 * found. Most methods default their space to getSpaceId(), which finds the relation service
 * lazily, keeps it in relationService and falls back to -1. Device queries filter the space's
 * device list by a meta flag, by devAttribute bit masks or by lightning activation support.
 */
package com.calverex.smart.activator.ui.kit.utils

import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.ui.kit.bean.ThingActivatorSubRelationBean
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.interior.enums.BizParentTypeEnum
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.bluemesh.IRequestMeshListCallback
import com.calverex.smart.sdk.api.bluemesh.IRequestSigMeshListCallback
import com.calverex.smart.sdk.bean.BlueMeshBean
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.SigMeshBean

object SDKOperateManager {

    private const val TAG = "SDKOperateManager"
    /**
     * getSpaceId() returns this when no relation service is found or its currentGid is null, and
     * unregisterRelationDeviceStatusChangeListener rejects it through its gid <= 0 check.
     */
    private const val NONE_SPACE_ID = -1L
    /**
     * This is matched against the product category in getLigtningRouterDeviceIds to pick router
     * gateways out of the lightning-capable devices.
     */
    private const val TAG_ROUTER_GATEWAY = "lyqwg"
    /**
     * isTourist compares the user's userType against this value.
     */
    private const val TAG_TOURIST = 8

    /**
     * This tests bit 3 of devAttribute: for 0x09, 0x09 and 0x08 is 0x08, which is greater than 0,
     * so the device passes if it is also online.
     */
    private const val GW_ROUTER_MASK = 0x08L
    /**
     * This tests bit 0 of devAttribute: for 0x06, 0x06 and 0x01 is 0, so the device is excluded.
     */
    private const val FREE_PWD_MASK = 0x00000001L

    /**
     * This is filled on the first getSpaceId() call that finds the service; while it stays null,
     * every call repeats the lookup.
     */
    private var relationService: AbsRelationService? = null

    /**
     * 从缓存获取 mesh 列表
     */
    private fun getMeshDeviceListFromCache(spaceId: Long): List<BlueMeshBean> {
        // A missing instance or homeBean gives an empty list, which sends
        // queryAndCreateMeshNetwork on to the cloud request.
        val instance = ThingHomeSdk.newHomeInstance(spaceId)
        if (instance?.homeBean != null) {
            return instance.homeBean.meshList
        }
        return ArrayList()
    }

    /**
     * 从缓存获取 sig mesh 列表
     */
    private fun getSigMeshDeviceListFromCache(spaceId: Long): List<SigMeshBean> {
        val instance = ThingHomeSdk.newHomeInstance(spaceId)
        if (instance?.homeBean != null) {
            return instance.homeBean.sigMeshList
        }
        L.d(TAG, "space is not exist")
        return ArrayList()
    }

    /**
     * 创建 mesh 网络
     */
    private fun createMeshNetwork(spaceId: Long, callback: IThingResultCallback<BlueMeshBean>) {
        // The name is "tymesh" plus the current time in whole seconds, so 1234567 ms gives
        // "tymesh1234".
        ThingHomeSdk.newHomeInstance(spaceId).createBlueMesh(
            StringBuilder("tymesh").append(System.currentTimeMillis() / 1000)
                .toString(),
            callback
        )
    }

    /**
     * 创建 sig mesh 网络
     */
    private fun createSigMeshNetwork(spaceId: Long, callback: IThingResultCallback<SigMeshBean>) {
        ThingHomeSdk.newHomeInstance(spaceId).createSigMesh(
            callback
        )
    }

    /**
     * 从云端获取 sig mesh 列表，没有就创建
     */
    private fun getSigMeshDeviceListFromCloud(
        spaceId: Long,
        callback: IThingResultCallback<SigMeshBean>
    ) {
        ThingActivatorDeviceCoreKit.mBlueMeshPlugin.sigMeshInstance.requestSigMeshList(
            spaceId,
            object : IRequestSigMeshListCallback {
                override fun onSuccess(sigMeshBeen: ArrayList<SigMeshBean>?) {
                    // A null list gives a null flag, so both null and empty results fall through
                    // to creating a sig mesh; otherwise only the first element is reported.
                    val boolean = sigMeshBeen?.isNotEmpty()
                    if (boolean == true) {
                        callback.onSuccess(sigMeshBeen!![0])
                    } else {
                        createSigMeshNetwork(spaceId, callback)
                    }
                }

                override fun onError(code: String?, error: String?) {
                    // Request errors are passed straight through with no creation attempt.
                    callback.onError(code, error)
                }

            }
        )
    }

    /**
     * 查询 sig mesh，没有就创建
     */
    fun queryAndCreateSigMeshNetwork(
        spaceId: Long = getSpaceId(),
        callback: IThingResultCallback<SigMeshBean>
    ) {
        // On a cache hit the callback runs before this method returns; on a miss the answer comes
        // from the cloud request or from network creation.
        val meshDeviceListFromCache = getSigMeshDeviceListFromCache(spaceId)
        if (meshDeviceListFromCache.isNotEmpty()) {
            callback.onSuccess(meshDeviceListFromCache[0])
        } else {
            getSigMeshDeviceListFromCloud(spaceId, callback)
        }
    }

    /**
     * 从云端获取 mesh 列表，没有就创建
     */
    private fun getMeshDeviceListFromCloud(
        spaceId: Long,
        callback: IThingResultCallback<BlueMeshBean>
    ) {
        // This mirrors the sig mesh cloud path, but here a failed list request is logged before it
        // is passed on.
        ThingActivatorDeviceCoreKit.mBlueMeshPlugin.meshInstance.requestMeshList(
            spaceId,
            object : IRequestMeshListCallback {
                override fun onError(code: String?, error: String?) {
                    L.e(TAG, "requestMeshList fail: $code; $error")
                    callback.onError(code, error)
                }

                override fun onSuccess(meshBeen: ArrayList<BlueMeshBean>?) {
                    // A null or empty list both lead to createMeshNetwork, whose result or error
                    // goes to the same callback.
                    val isNotEmpty = meshBeen?.isNotEmpty()
                    if (isNotEmpty == true) {
                        callback.onSuccess(meshBeen!![0])
                    } else {
                        createMeshNetwork(spaceId, callback)
                    }
                }
            }
        )


    }

    /**
     *  查询 mesh，没有就创建
     */
    fun queryAndCreateMeshNetwork(
        spaceId: Long = getSpaceId(),
        callback: IThingResultCallback<BlueMeshBean>
    ) {
        val meshDeviceListFromCache = getMeshDeviceListFromCache(spaceId)
        if (meshDeviceListFromCache.isNotEmpty()) {
            callback.onSuccess(meshDeviceListFromCache[0])
        } else {
            getMeshDeviceListFromCloud(spaceId, callback)
        }
    }

    /**
     * Each room becomes a bean of its roomId and name, in list order; a null room list or any
     * exception yields an empty list rather than null.
     */
    fun getSubRelationList(spaceId: Long = getSpaceId()): List<ThingActivatorSubRelationBean>? {
        return try {
            val homeRoomList = ThingHomeSdk.getDataInstance().getHomeRoomList(spaceId)
                ?: return ArrayList()
            homeRoomList.map {
                ThingActivatorSubRelationBean(it.roomId, it.name)
            }.toList()
        } catch (e: Exception) {
            ArrayList()
        }
    }

    fun addDevice2SubRelation(spaceId: Long, devId: String, callBack: IResultCallback) {
        ThingHomeSdk.newRoomInstance(spaceId).addDevice(devId, callBack)
    }

    fun addDeviceListToSubRelation(spaceId: Long, devIds: List<String>, callBack: IResultCallback) {
        // Every id is wrapped as a DEVICE-typed entry, so the batch call receives one entry per
        // id, duplicates included.
        val list = devIds.map {
            DeviceAndGroupInRoomBean().apply {
                id = it
                type = BizParentTypeEnum.DEVICE.type
            }
        }
        // If newRoomInstance yields null, the call is skipped and callBack is never invoked.
        ThingHomeSdk.newRoomInstance(spaceId)?.addDeviceGroup(list, object : IResultCallback {
            override fun onError(code: String, error: String) {
                callBack.onError(code, error)
            }

            override fun onSuccess() {
                callBack.onSuccess()
            }
        })
    }

    fun deleteDeviceSubRelation(spaceId: Long, devId: String, callBack: IResultCallback) {
        ThingHomeSdk.newRoomInstance(spaceId).removeDevice(devId, callBack)
    }

    fun bindDeviceToRelation(spaceId: Long, devIds: List<String>, callBack: IResultCallback) {
        ThingHomeSdk.newHomeInstance(spaceId).bindNewConfigDevs(devIds, callBack)
    }

    fun getDeviceBean(devId: String): DeviceBean? {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId)
    }

    fun getDeviceSubRelationBean(devId: String): ThingActivatorSubRelationBean? {
        // A device that is not in any room gives null.
        val deviceRoomBean = ThingHomeSdk.getDataInstance().getDeviceRoomBean(devId)
        return if (deviceRoomBean != null) {
            ThingActivatorSubRelationBean(deviceRoomBean.roomId, deviceRoomBean.name)
        } else {
            null
        }
    }

    /**
     * The space is the relation service's currentGid, read on every call, so it follows whatever
     * space is current at that moment.
     */
    fun getSpaceId(): Long {
        if (relationService == null) {
            relationService = MicroServiceManager.getInstance()
                .findServiceByInterface<AbsRelationService>(AbsRelationService::class.java.name)
        }

        // Without the service or a currentGid, this returns -1.
        return relationService?.currentGid ?: NONE_SPACE_ID
    }

    fun getDeviceList(spaceId: Long = getSpaceId()): List<DeviceBean> {
        return ThingHomeSdk.getDataInstance().getHomeDeviceList(spaceId)
    }

    fun getDeviceListByMetaKey(
        spaceId: Long,
        metaKey: String
    ): List<DeviceBean>? {
        val deviceBeanList = getDeviceList(spaceId)
        val list = mutableListOf<DeviceBean>()
        if (deviceBeanList.isNotEmpty()) {
            deviceBeanList.forEach { device ->
                if ((device.meta?.get(metaKey) as? Boolean) == true) {
                    list.add(device)
                }
            }
        }
        // The result is never null, even though the return type allows it; no matches gives an
        // empty list.
        return list
    }

    fun getFreePWDDeviceIds(spaceId: Long): List<String> {
        val deviceIds = mutableListOf<String>()
        val deviceList = getDeviceList(spaceId)
        if (deviceList.isNotEmpty()) {
            deviceList.forEach {
                // Kotlin's infix `and` binds tighter than `>`, so the mask is applied before the
                // comparison, and offline devices are dropped even when the bit is set.
                if (it.devAttribute and FREE_PWD_MASK > 0 && it.isOnline)
                    deviceIds.add(it.devId)
            }
        } else {
            return ArrayList()
        }
        return deviceIds
    }

    fun getGatewayRouterDeviceIds(spaceId: Long): List<String> {
        val deviceIds = mutableListOf<String>()
        val deviceList = getDeviceList(spaceId)
        if (deviceList.isNotEmpty()) {
            deviceList.forEach {
                // This uses the same pattern as getFreePWDDeviceIds, but with the gateway router
                // bit.
                if (it.devAttribute and GW_ROUTER_MASK > 0 && it.isOnline)
                    deviceIds.add(it.devId)
            }
        } else {
            return ArrayList()
        }
        return deviceIds
    }

    /**
     * Router gateways take priority: if any lightning-capable device has the router category, only
     * those are returned, and all lightning-capable devices are returned only when none do. For
     * example, supported [a, b] where only b is a router gives [b].
     */
    fun getLightningDeviceId(): List<String>? {
        val deviceIds = mutableListOf<String>()
        val spaceId = getSpaceId()
        val ligtningRouterDeviceIds = getLigtningRouterDeviceIds(spaceId)
        if (ligtningRouterDeviceIds.isNotEmpty()) {
            deviceIds.addAll(ligtningRouterDeviceIds)
        } else {
            val lightningDeviceIds = getLightningDeviceIds(spaceId)
            if (lightningDeviceIds.isNotEmpty()) {
                deviceIds.addAll(lightningDeviceIds)
            }
        }
        return deviceIds
    }

    fun getLigtningRouterDeviceIds(spaceId: Long): List<String> {
        val deviceIds = mutableListOf<String>()
        val supportLightningActiveDevices =
            ThingActivatorDeviceCoreKit.getActivatorInstance()
                .getSupportLightningActiveDevices(spaceId)
        supportLightningActiveDevices.forEach {
            // Ids that have no cached DeviceBean give null here and are then excluded by the
            // category check.
            val deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(it)
            // Kotlin's nullable String.equals returns false for a null category, so devices
            // without a product bean or category are skipped.
            if (deviceBean?.productBean?.category.equals(TAG_ROUTER_GATEWAY)
            ) {
                deviceIds.add(it)
            }
        }
        return deviceIds
    }

    /**
     * This returns the supported list unfiltered, and getLightningDeviceId uses it as its
     * fallback.
     */
    fun getLightningDeviceIds(spaceId: Long): List<String> {
        return ThingActivatorDeviceCoreKit.getActivatorInstance()
            .getSupportLightningActiveDevices(spaceId)
    }

    fun isHasActivedGateway(): Boolean {
        // This only looks at the current space from getSpaceId() and returns true at the first
        // device with Zigbee configured.
        getDeviceList().forEach {
            if (it.hasConfigZigbee()) {
                return true
            }
        }

        return false
    }

    fun isTourist(): Boolean {
        val user = ThingHomeSdk.getUserInstance().user
        // A missing user counts as not a tourist.
        return user != null && user.userType == TAG_TOURIST
    }

    fun registerRelationDeviceStatusChangeListener(
        gid: Long = getSpaceId(),
        callBack: IThingHomeStatusListener
    ) {
        // Unlike unregistering, this does not check gid, so the -1 fallback is passed to the SDK
        // as is.
        ThingHomeSdk.newHomeInstance(gid).registerHomeStatusListener(callBack)
    }

    fun unregisterRelationDeviceStatusChangeListener(
        gid: Long = getSpaceId(),
        callBack: IThingHomeStatusListener
    ) {
        // Any non-positive gid, including the -1 fallback from getSpaceId(), is logged and
        // ignored, which leaves any listener registered under that gid in place.
        if (gid <= 0) {
            loge("spaceId is illegality,spaceId = $gid")
            return
        }
        ThingHomeSdk.newHomeInstance(gid).unRegisterHomeStatusListener(callBack)
    }

}
