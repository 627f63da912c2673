/*
 * Adapts the scene service's extension API to ExtRepository, mostly by forwarding device, group
 * and gateway calls to sceneService.extService(), which is fetched again on each call. Two
 * callback-based fetches become suspend functions by pairing suspendCoroutine with a callback
 * class that resumes the continuation. BLE IoT listening and publishing go to BleUtil instead. The
 * scene style is also held in a StateFlow that only setSceneStyle writes.
 */
package com.calverex.smart.scene.repository.repository

import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.device.BleIotData
import com.calverex.smart.scene.model.device.StandardSceneInfo
import com.calverex.smart.scene.model.edit.SceneStyle
import com.calverex.smart.scene.model.ext.BannerList
import com.calverex.smart.scene.repository.api.ExtRepository
import com.calverex.smart.scene.repository.util.BleUtil
import com.calverex.smart.sdk.bean.DeviceBean
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultExtRepository @Inject constructor(
    private val sceneService: ISceneService,
) : ExtRepository {

    override fun addGidSid(cids: List<String>, sidGid: StandardSceneInfo) {
        sceneService.extService().addGidSid(cids, sidGid)
    }

    override fun clearGidSid(cids: List<String>, sidGid: StandardSceneInfo) {
        sceneService.extService().clearGidSid(cids, sidGid)
    }

    override fun executeDeviceDp(action: SceneAction) {
        sceneService.extService().executeDeviceDp(action)
    }

    /**
     * The listener is handed over as is, and unRegisterDevListener takes only the deviceId, so
     * removal is keyed by that id rather than by the listener.
     */
    override fun registerDeviceListener(deviceId: String, listener: (id: String, status: String) -> Unit) {
        sceneService.extService().registerDeviceListener(deviceId, listener)
    }

    override fun unRegisterDevListener(deviceId: String) {
        sceneService.extService().unRegisterDevListener(deviceId)
    }

    override fun groupHasDevice(action: SceneAction, deviceId: String): Boolean {
        return sceneService.extService().groupHasDevice(action, deviceId)
    }

    override fun getDeviceNodeId(deviceId: String): String? {
        return sceneService.extService().getDeviceNodeId(deviceId)
    }

    /**
     * unRegisterGwMqttListener takes no argument, so removal is not tied to the listener instance
     * registered here.
     */
    override fun registerGwMqttListener(listener: (cmd: Int, id: String, macs: List<String>, rsts: List<Int>) -> Unit) {
        sceneService.extService().registerGwMqttListener(listener)
    }

    override fun unRegisterGwMqttListener() {
        sceneService.extService().unRegisterGwMqttListener()
    }

    /**
     * Suspends until GuideBannerAllCallback resumes the continuation. If the service never calls
     * back, the caller stays suspended, and a second callback would throw because a continuation
     * can be resumed only once.
     */
    override suspend fun getGuideBannerAll(): BannerList? {
        return suspendCoroutine {
            sceneService.extService().getGuideBannerAll(GuideBannerAllCallback(it))
        }
    }

    /**
     * Starts as null. fetchSceneStyle does not write into it, so a fetched style reaches observers
     * only after it is passed to setSceneStyle.
     */
    private val _sceneStyle: MutableStateFlow<SceneStyle?> = MutableStateFlow(null)

    /**
     * Exposes the mutable flow typed as a read-only StateFlow.
     */
    override fun getSceneStyle(): StateFlow<SceneStyle?> = _sceneStyle

    override fun setSceneStyle(style: SceneStyle?) {
        _sceneStyle.value = style
    }

    /**
     * Works like getGuideBannerAll, but SceneStyleCallback resumes the continuation and the result
     * is returned only to this caller.
     */
    override suspend fun fetchSceneStyle(): SceneStyle? {
        return suspendCoroutine {
            sceneService.extService().getSceneStyle(SceneStyleCallback(it))
        }
    }

    override fun isModeWR(devId: String, executorProperty: Map<String, Any>): Boolean {
        return sceneService.extService().isModeWR(devId, executorProperty)
    }

    override fun isDeviceDpOk(devId: String, executorProperty: Map<String, Any>): Boolean {
        return sceneService.extService().isDeviceDpOk(devId, executorProperty)
    }

    override fun getDevice(deviceId: String): DeviceBean? {
        return sceneService.extService().getDevice(deviceId)
    }

    override fun getDeviceCommunication(deviceId: String): String? {
        return sceneService.extService().getDeviceCommunication(deviceId)
    }

    /**
     * BLE IoT data bypasses the scene service and goes through BleUtil. Unregistering takes no
     * argument, so it is not tied to this callback instance.
     */
    override fun registerBleIotDataListener(callback: (id: String, iotData: BleIotData) -> Unit) {
        BleUtil.registerBleIotListener(callback)
    }

    override fun unregisterBleIotDataListener() {
        BleUtil.unregisterBleIotListener()
    }

    override fun publishIoTData(deviceId: String, iotData: BleIotData) {
        BleUtil.publishIoTData(deviceId, iotData)
    }
}
