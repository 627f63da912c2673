/*
 * Gathers the device, group, Zigbee gateway and Bluetooth mesh SDK calls that scene code needs
 * into one singleton: sending DP commands, running gateway-local scenes, listening for reports,
 * and checking a scene action's target DPs against a device's cached state or schema. The device,
 * group and mesh plugins are resolved lazily through PluginManager. Report listeners are kept in
 * maps holding one SDK instance per device, mesh or group id, so the matching unregister call
 * reaches the same instance; register and unregister must be paired per id. Publishing calls build
 * a fresh SDK instance each time, log the outcome, and pass it to the caller's optional callback.
 */
package com.calverex.smart.scene.lib.util

import android.text.TextUtils
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.os.ThingOSMesh
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice
import com.calverex.smart.android.blemesh.bean.DevSceneDataBean
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.enums.ModeEnum
import com.calverex.smart.interior.api.IThingBlueMeshPlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.api.IThingGroupPlugin
import com.calverex.smart.interior.device.IDeviceMqttProtocolListener
import com.calverex.smart.interior.device.confusebean.MQ_205_AddZigbeeSceneBean
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.device.StandardSceneInfo
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.sdk.api.IDevListener
import com.calverex.smart.sdk.api.IGroupListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.api.IThingGroup
import com.calverex.smart.sdk.bean.BatchExecutionDps
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import kotlin.DeprecationLevel
import kotlin.Pair
import kotlin.ReplaceWith
import kotlin.Unit
import kotlin.math.abs

/**
 * # 设备操作工具类
 */
object DeviceUtil {

    /**
     * 设备上报监听包装
     */
    private class DeviceListenerWrapper(
        private val statusCallback: (devId: String, dps: String) -> Unit,
    ) : IDevListener {
        /**
         * Both the device id and the payload are required; if either is null the report is dropped
         * through the early return and the callback never runs.
         */
        override fun onDpUpdate(devId: String?, dpStr: String?) {
            statusCallback(devId ?: return, dpStr ?: return)
        }

        /**
         * Only DP updates reach the caller; removal, online, network and info changes are ignored.
         */
        override fun onRemoved(devId: String?) {}

        override fun onStatusChanged(devId: String?, online: Boolean) {}

        override fun onNetworkStatusChanged(devId: String?, status: Boolean) {}

        override fun onDevInfoUpdate(devId: String?) {}
    }

    /**
     * 设备上报监听映射
     */
    private val devListenerInstanceMap = mutableMapOf<String, IThingDevice>()

    /**
     * 观察设备上报
     */
    fun registerDeviceListener(deviceId: String, listener: (devId: String, dps: String) -> Unit) {
        // An instance already cached for this id is reused, so every listener for one device is
        // registered on the same IThingDevice.
        var deviceInstance = devListenerInstanceMap[deviceId]
        if (deviceInstance != null) {
            L.d(
                TAG,
                "retrieve device: $deviceInstance by devId: $deviceId to register listener: ${
                    Integer.toHexString(System.identityHashCode(listener))
                }"
            )
        }
        if (deviceInstance == null) {
            // The first registration for an id creates the instance and stores it, and
            // unRegisterDevListener later removes it.
            deviceInstance = devicePlugin.newDeviceInstance(deviceId)
            L.d(
                TAG,
                "newDeviceInstance: $deviceInstance for devId: $deviceId to register listener: ${
                    Integer.toHexString(
                        System.identityHashCode(listener)
                    )
                }"
            )
            devListenerInstanceMap[deviceId] = deviceInstance
        }

        // Each call wraps the lambda in a new wrapper, so the same lambda passed twice becomes two
        // distinct listener objects.
        deviceInstance.registerDevListener(DeviceListenerWrapper(listener))
    }

    /**
     * 解绑设备上报观察
     */
    fun unRegisterDevListener(deviceId: String) {
        // The entry is removed before unregistering, so the next register call for this id builds
        // a new instance. With no cached entry, only the log line runs.
        val removedInstance = devListenerInstanceMap.remove(deviceId)
        L.d(
            TAG,
            "retrieve deviceInstance: $removedInstance by devId: $deviceId to unRegister listener."
        )
        removedInstance?.unRegisterDevListener()
    }

    /**
     * 获取指定id的设备 Bean
     */
    fun getDevice(deviceId: String): DeviceBean? =
        devicePlugin.thingSmartDeviceInstance.getDev(deviceId)

    /**
     * The local status of a Zigbee sub-device: 1 when it is reachable through its gateway on the
     * local network (so a local scene can drive it), 0 otherwise (not a Zigbee sub-device, unknown,
     * or only reachable through the cloud).
     */
    fun getZigbeeSubStatus(devId: String): Int {
        // A device missing from the local cache counts as not locally reachable.
        val device = getDevice(devId) ?: return 0
        // The comparison with true makes a null isLocalOnline count as offline. For example, a
        // Zigbee sub-device whose isLocalOnline is null returns 0.
        return if (device.isZigBeeSubDev && device.isLocalOnline == true) 1 else 0
    }

    /**
     * 根据设备id获取设备的communicationId
     */
    fun getDeviceCommunication(deviceId: String): String? {
        return getDevice(deviceId)?.communicationId
    }

    /**
     * 根据设备id获取设备的nodeId
     */
    fun getDeviceNodeId(deviceId: String): String? {
        return getDevice(deviceId)?.nodeId
    }

    /**
     * 解析设备下发的topic以及localId
     */
    private fun getDevPublish(devId: String): Pair<String?, String?> {
        // Returns (topic, localId) for MQTT sends, and both fall back to devId when the device
        // isn't cached.
        val devBean = getDevice(devId)
        var topic: String? = devId
        var localId: String? = devId
        if (devBean != null) {
            topic = devBean.communicationId
            // A device whose communicationId equals its own id talks on its own topic, so its
            // localId is empty. A sub-device uses its nodeId instead: communicationId "gw1" with
            // nodeId "n5" gives ("gw1", "n5").
            if (TextUtils.equals(devId, topic)) {
                localId = ""
            } else {
                localId = devBean.nodeId
            }
        }
        return topic to localId
    }

    /**
     * 设备控制
     */
    fun publishDps(deviceId: String, dps: String, callback: IResultCallback?) {
        // A new device instance is made for every publish; the instance cached for listeners is
        // not used.
        devicePlugin
            .newDeviceInstance(deviceId)
            .publishDps(dps, object : IResultCallback {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(
                        "commonDevice publish",
                        "devId: $deviceId, code:$errorCode error:$errorMessage"
                    )
                    callback?.onError(errorCode, errorMessage)
                }

                override fun onSuccess() {
                    L.i("commonDevice publish", "devId: $deviceId, success")
                    callback?.onSuccess()
                }
            })
    }

    /**
     * 通过MQTT通道下发单个设备的dp
     */
    fun executeDeviceDp(action: SceneAction) {
        // The action's entityId is taken as the device id, and its executorProperty becomes the
        // dps sent.
        val devId: String = action.entityId
        val devPublish = getDevPublish(devId)
        val map = HashMap<String, Any?>()
        // The message carries ctype, cid (the localId from getDevPublish) and dps, and is sent on
        // the device's topic.
        map["ctype"] = 3
        map["cid"] = devPublish.second
        map["dps"] = action.executorProperty
        L.i("executeDeviceDp", "topic: ${devPublish.first}, localId: ${devPublish.second}")
        // If mqttChannelInstance is null, the safe call skips the send entirely. The outcome is
        // only logged; nothing reports back to the caller.
        devicePlugin.mqttChannelInstance?.sendDeviceMqttMessage(
            devPublish.first,
            map,
            5,
            object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e(
                        "executeDeviceDp sendDeviceMqttMessage",
                        "devId: $devId, code:$code error:$error"
                    )
                }

                override fun onSuccess() {
                    L.i("executeDeviceDp sendDeviceMqttMessage", "devId: $devId, success")
                }
            }
        )
    }

    /**
     * 批量下发设备dp
     */
    fun batchExecuteDeviceDps(batchExecutionDpsList: List<BatchExecutionDps>, retryCount: Int) {
        // Does nothing when batchExecutionManager is null; retries are left to the manager through
        // retryCount.
        devicePlugin.batchExecutionManager?.startBatchExecution(batchExecutionDpsList, retryCount)
    }

    /**
     * 监听设备mqtt协议回调
     */
    fun <T> registerDeviceMqttListener(clazz: Class<T>, listener: IDeviceMqttProtocolListener<T>) {
        // Listeners are keyed by bean class, so the same clazz and listener pair must be passed to
        // unRegisterDeviceMqttListener.
        devicePlugin
            .thingSmartDeviceInstance
            .registerDeviceMqttListener(clazz, listener)
    }

    /**
     * 取消监听设备mqtt协议回调
     */
    fun <T> unRegisterDeviceMqttListener(clazz: Class<T>, listener: IDeviceMqttProtocolListener<T>) {
        devicePlugin
            .thingSmartDeviceInstance
            .unRegisterDeviceMqttListener(clazz, listener)
    }

    /**
     * 红外匹配发布
     */
    fun infraredPublishDps(
        infraGwId: String,
        subDeviceId: String,
        actionDps: String,
        reportDps: String,
        callback: IResultCallback?,
    ) {
        // The command goes through the infrared gateway's instance, with the sub-device id, action
        // dps and report dps passed along.
        devicePlugin
            .newDeviceInstance(infraGwId)
            .infraredPublishDps(subDeviceId, actionDps, reportDps, object : IResultCallback {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(
                        "infraredDevice publish",
                        "infraGwId: $infraGwId, devId: $subDeviceId, code:$errorCode error:$errorMessage"
                    )
                    callback?.onError(errorCode, errorMessage)
                }

                override fun onSuccess() {
                    L.i("infraredDevice publish", "infraGwId: $infraGwId, devId: $subDeviceId, success")
                    callback?.onSuccess()
                }
            })
    }

    /**
     * 本地执行ZigBee场景
     */
    fun executeLocalScene(gatewayId: String, gid: String, sid: String, callback: IResultCallback?) {
        // The gateway's device model is fetched with the application context on every call. The
        // gateway then runs the scene identified by gid and sid.
        devicePlugin.getDevModel(ThingBaseSdk.getApplication(), gatewayId)
            .localSceneExecute(gid, sid, object : IResultCallback {

                override fun onError(code: String?, error: String?) {
                    L.e("zigbeeScene publish", "gwId: $gatewayId, gid: $gid, sid: $sid. code:$code error:$error")
                    callback?.onError(code, error)
                }

                override fun onSuccess() {
                    L.i("zigbeeScene publish", "gwId: $gatewayId, gid: $gid, sid: $sid. success")
                    callback?.onSuccess()
                }
            })
    }

    /**
     * 执行zigbee场景新接口
     */
    fun executeLocalSceneNew(gatewayId: String, sceneId: String, callback: IResultCallback?) {
        // Runs a gateway scene identified only by sceneId, with no gid; results are forwarded to
        // the optional callback.
        devicePlugin.getDevModel(
            ThingBaseSdk.getApplication(),
            gatewayId
        ).localSceneExecuteNew(sceneId, object : IResultCallback {
            override fun onSuccess() {
                L.i(
                    "localSceneNew publish",
                    "gwId: $gatewayId, sceneId: $sceneId. success"
                )
                callback?.onSuccess()
            }

            override fun onError(code: String?, error: String?) {
                L.e(
                    "localSceneNew publish",
                    "gwId: $gatewayId, sceneId: $sceneId. code:$code error:$error"
                )
                callback?.onError(code, error)
            }
        })
    }

    /**
     * 执行wifi场景新接口
     */
    fun executeSceneMqtt(gatewayId: String, sceneId: String, callback: IResultCallback?) {
        // Same flow as executeLocalSceneNew, but the gateway model's sceneExecuteMqtt is called
        // instead.
        devicePlugin.getDevModel(
            ThingBaseSdk.getApplication(),
            gatewayId
        ).sceneExecuteMqtt(sceneId, object : IResultCallback {
            override fun onSuccess() {
                L.i(
                    "mqttSceneNew publish",
                    "gwId: $gatewayId, sceneId: $sceneId. success"
                )
                callback?.onSuccess()
            }

            override fun onError(code: String?, error: String?) {
                L.e(
                    "mqttSceneNew publish",
                    "gwId: $gatewayId, sceneId: $sceneId. code:$code error:$error"
                )
                callback?.onError(code, error)
            }
        })
    }

    /**
     * 对于单行的设备控制命令，更改网关上设备与群组和场景的映射关系
     */
    fun addGidSid(cids: List<String>, sidGid: StandardSceneInfo) {
        L.i("HHHHH", "cid:${cids}:ActionAddgid:${sidGid.gid}sid:${sidGid.sid}")
        // Sends the cid list with the scene's gid and sid to the gateway named in sidGid.gwId.
        // Success or failure is only logged, so callers get no result from this method.
        devicePlugin.getDevModel(ThingBaseSdk.getApplication(), sidGid.gwId)
            .addZigBeeScene(cids, sidGid.gid, sidGid.sid, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e(
                        "addGidSid",
                        "gid: ${sidGid.gid}, sid: ${sidGid.sid}. code:$code" + " error:$error"
                    )
                }

                override fun onSuccess() {
                    L.i(
                        "addGidSid",
                        "gid: ${sidGid.gid}, sid: ${sidGid.sid}. success"
                    )
                }
            })
    }

    /*将绑定的设备从场景中移除*/
    fun clearGidSid(cids: List<String>, sidGid: StandardSceneInfo) {
        L.i("HHHHH", "cid:${cids}:ActionCleargid:${sidGid.gid}sid:${sidGid.sid}")
        // Mirror of addGidSid: it asks the same gateway to drop the cids from gid and sid, and the
        // result is only logged.
        devicePlugin.getDevModel(ThingBaseSdk.getApplication(), sidGid.gwId)
            .removeZigBeeScene(cids, sidGid.gid, sidGid.sid, object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    L.e(
                        "clearGidSid",
                        "gid: ${sidGid.gid}, sid: ${sidGid.sid}. code:$code" + " error:$error"
                    )
                }

                override fun onSuccess() {
                    L.i(
                        "clearGidSid",
                        "gid: ${sidGid.gid}, sid: ${sidGid.sid}. success"
                    )
                }
            })
    }

    /**
     * Two strings match ignoring case under the default locale, so "ON" equals "on". Every other
     * pair goes through Objects.equals, so 1 and 1L do not match.
     */
    private fun equalsIgnoreCaseWhenStr(o1: Any?, o2: Any?): Boolean {
        if (o1 is String && o2 is String) {
            return o1.lowercase(Locale.getDefault()) == o2.lowercase(Locale.getDefault())
        }
        return Objects.equals(o1, o2)
    }

    /**
     * 判断该设备是否至少有一个dp值符合自动化条件中的目标dp值(设备控制使用)
     */
    fun isDeviceDpOk(devId: String, executorProperty: Map<String, Any?>): Boolean {
        // Returns true on the first cached DP whose key is a target and whose value is equal under
        // ==, so string case matters here. An uncached device, null dps or an empty target map
        // gives false.
        val device = getDevice(devId)
        if (device != null) {
            val dpsMap = device.dps
            if (dpsMap != null) {
                for ((key, value) in dpsMap) {
                    if (executorProperty.containsKey(key) && value == executorProperty[key]) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 判断该设备目标dps的所有dp值是否都符合自动化条件中的目标值，否则不执行该单条动作
     * first 是否符合
     * second 不符合的属性
     */
    fun isAllDeviceDpOk(
        devId: String,
        executorProperty: Map<String, Any?>,
    ): Pair<Boolean, Map<String, Any?>> {
        // The working map starts as a copy of every target. Matched keys are removed, so the
        // returned map holds the targets that are not satisfied.
        val map = executorProperty.toMutableMap()
        val deviceBean = getDevice(devId)
        if (deviceBean != null) {
            var countLimit = 0
            // A "dpId" entry switches the check from comparing values to asking whether that one
            // DP reported recently.
            val dpId = executorProperty["dpId"]?.toString()
            val dpsMap = deviceBean.dps
            if (dpsMap != null) {
                for ((key, value) in dpsMap) {
                    // Once the iteration reaches the dpId key, only its report time matters, and
                    // the break below ends the loop.
                    if (dpId != null && dpId == key) {
                        val dpTime = deviceBean.dpsTime[dpId]
                        L.i(TAG, "isAllDeviceDpOk, dpId{ devId: $devId }: $dpId dpTime: $dpTime")
                        // A missing timestamp counts as 0, so the difference equals the current
                        // epoch time and is far over the threshold.
                        val lastDpTime = dpTime ?: 0L
                        val currentTime = System.currentTimeMillis()
                        L.i(TAG, "isAllDeviceDpOk, currentTime: $currentTime")
                        val difference = abs(currentTime - lastDpTime)
                        val threshold = 1200L
                        // A report within 1200 ms counts as satisfied. For example, a report at
                        // 10000 with the current time 10900 gives a difference of 900, which is
                        // under 1200, so the DP is counted and the map is cleared.
                        if (difference < threshold) {
                            countLimit++
                            map.clear()
                        } else {
                            L.w(
                                TAG,
                                "isAllDeviceDpOk, It has been more than $threshold milliseconds since DP last reported."
                            )
                            map.clear()
                            // A stale report leaves just dpId in the map, paired with a
                            // placeholder Object, to mark it as the unsatisfied DP.
                            map[dpId] = Object()
                        }
                        break
                    }
                    // Without the dpId path, a target matches when the cached value equals it
                    // case-insensitively for strings.
                    if (executorProperty.containsKey(key) && equalsIgnoreCaseWhenStr(
                            value,
                            executorProperty[key]
                        )
                    ) {
                        countLimit++
                        map.remove(key)
                    }
                }
            }
            // Without dpId, every target must match. For example, targets {"1":true,"2":"auto"}
            // against cached {"1":true,"2":"AUTO"} give 2 matches for a size of 2, so the result
            // is true with an empty map. An empty target map also gives true.
            val isAllSatisfied = if (dpId == null) {
                countLimit == executorProperty.size
            } else {
                // In dpId mode, exactly one match must be counted.
                countLimit == 1
            }
            return isAllSatisfied to map
        }
        // For a device missing from the cache, the result is false and every target is returned as
        // unsatisfied.
        return false to executorProperty
    }

    /**
     * 判断是否至少有一个dp点是可写的
     */
    fun isModeWR(devId: String, executorProperty: Map<String, Any?>): Boolean {
        // Returns true as soon as one target key's schema mode equals the WR type. An uncached
        // device or a null schema gives false.
        val deviceBean = getDevice(devId)
        if (deviceBean != null) {
            val schemaMap = deviceBean.schemaMap
            if (schemaMap != null) {
                for ((key, value) in schemaMap) {
                    if (executorProperty.containsKey(key)) {
                        if (TextUtils.equals(value.mode, ModeEnum.WR.type)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * 判断目标dps的所有dp点是否都是可写dp点
     */
    fun isAllModeWR(
        devId: String,
        executorProperty: Map<String, Any?>,
    ): Pair<Boolean, Map<String, Any?>> {
        // Follows the same counting as isAllDeviceDpOk, but checks the schema's WR mode instead of
        // the cached values.
        val map = executorProperty.toMutableMap()
        val deviceBean = getDevice(devId)
        if (deviceBean != null) {
            val schemaMap = deviceBean.schemaMap
            if (schemaMap != null) {
                var countLimit = 0
                val dpId = executorProperty["dpId"]?.toString()
                for ((key, value) in schemaMap) {
                    // In dpId mode, only that DP's mode decides the result. A non-writable DP
                    // leaves it alone in the map with a placeholder value.
                    if (dpId != null && dpId == key) {
                        if (TextUtils.equals(value.mode, ModeEnum.WR.type)) {
                            countLimit++
                            map.clear()
                        } else {
                            map.clear()
                            map[dpId] = Object()
                        }
                        break
                    }
                    if (executorProperty.containsKey(key)) {
                        if (TextUtils.equals(value.mode, ModeEnum.WR.type)) {
                            countLimit++
                            map.remove(key)
                        }
                    }
                }
                // Without dpId, every target key must be writable. With dpId, exactly one count is
                // required.
                val isAllSatisfied = if (dpId == null) {
                    countLimit == executorProperty.size
                } else {
                    countLimit == 1
                }
                return isAllSatisfied to map
            }
        }
        // Reached when the device is uncached or its schema is null; all targets are returned as
        // failing.
        return false to executorProperty
    }

    /**
     * 是否允许下发
     */
    fun groupHasDevice(action: SceneAction, deviceId: String): Boolean {
        // Only group DP actions can be issued through a group; every other executor returns false.
        if (action.actionExecutor != "deviceGroupDpIssue") {
            return false
        }
        // entityId must be a numeric group id; a non-numeric value makes toLong throw
        // NumberFormatException.
        val groupId = action.entityId.toLong()
        var isIssuable = false
        val deviceList = getGroupDevices(groupId)
        // A null or empty device list for the group gives false.
        if (!deviceList.isNullOrEmpty()) {
            for (device in deviceList) {
                if (device.devId == deviceId) {
                    isIssuable = true
                    break
                }
            }
        }
        return isIssuable
    }

    /**
     * Holds the one wrapper currently registered for MQ_205 gateway messages, so it can be
     * unregistered later.
     */
    private var gwMqttCallBack: IDeviceMqttProtocolListener<MQ_205_AddZigbeeSceneBean>? = null

    /**
     * 监听网关zigbee场景mqtt协议回调，当返回action=1时，cids=[成功设备]，retls=[成功gid]
     */
    fun registerGwMqttListener(listener: (action: Int, devId: String, cids: List<String>, retLs: List<Int>) -> Unit) {
        // Registering again first removes the previous wrapper, so at most one gateway listener is
        // active at a time.
        if (gwMqttCallBack != null) {
            unRegisterGwMqttListener()
        }
        // Each MQ_205 bean is unpacked into action, devId, cids and retLs for the caller's lambda.
        registerDeviceMqttListener(
            MQ_205_AddZigbeeSceneBean::class.java,
            IDeviceMqttProtocolListener<MQ_205_AddZigbeeSceneBean> { bean ->
                listener(bean.action, bean.devId, bean.cids, bean.retLs)
            }.let {
                // The wrapper is stored before it is handed to the registration, so
                // unRegisterGwMqttListener can find it.
                gwMqttCallBack = it
                it
            })
    }

    /**
     * 取消监听
     */
    fun unRegisterGwMqttListener() {
        // A local copy lets the null check and the unregister act on the same reference; the field
        // is then cleared so repeated calls do nothing.
        val callBack = gwMqttCallBack
        if (callBack != null) {
            unRegisterDeviceMqttListener(MQ_205_AddZigbeeSceneBean::class.java, callBack)
            gwMqttCallBack = null
        }
    }

    //***************************************************蓝牙 Mesh***********************************************************

    /**
     * 发送未涉网的mesh子设备极速控制
     */
    fun meshDevicePublishDps(
        meshId: String,
        nodeId: String,
        pcc: String,
        dps: String,
        callback: IResultCallback?,
    ) {
        // A new mesh instance for meshId is built per send, and the node is addressed by nodeId
        // and pcc.
        meshPlugin
            .newBlueMeshDeviceInstance(meshId)
            .publishDps(nodeId, pcc, dps, object : IResultCallback {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(
                        "meshDevice publish",
                        "code:$errorCode error:$errorMessage"
                    )
                    callback?.onError(errorCode, errorMessage)
                }

                override fun onSuccess() {
                    L.i("meshDevice publish", "success")
                    callback?.onSuccess()
                }
            })
    }

    /**
     * 发送未涉网的mesh子设备组群极速控制
     */
    fun meshGroupPublishDps(
        meshId: String,
        localId: String,
        category: String,
        dps: String,
        callback: IResultCallback?,
    ) {
        // Multicasts the dps to the mesh group addressed by localId and category.
        meshPlugin
            .newBlueMeshDeviceInstance(meshId)
            .multicastDps(localId, category, dps, object : IResultCallback {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(
                        "meshGroupDevice publish",
                        "code:$errorCode error:$errorMessage"
                    )
                    callback?.onError(errorCode, errorMessage)
                }

                override fun onSuccess() {
                    L.i("meshGroupDevice publish", "success")
                    callback?.onSuccess()
                }
            })
    }

    /**
     * 注册未涉网mesh子设备状态监听回调
     */
    fun registerMeshDeviceListener(meshId: String, listener: (meshId: String, dps: String) -> Unit) {
        // Uses the same caching as registerDeviceListener, but keyed by meshId in a separate map
        // and without logging.
        var deviceInstance = meshDevListenerInstanceMap[meshId]
        if (deviceInstance == null) {
            deviceInstance = meshPlugin.newBlueMeshDeviceInstance(meshId)
            meshDevListenerInstanceMap[meshId] = deviceInstance
        }

        // Every call adds a new wrapper around the caller's lambda on the cached mesh instance.
        deviceInstance.registerMeshDevListener(MeshDeviceListenerWrapper(listener))
    }

    /**
     * 取消监听未涉网mesh子设备状态监听回调
     */
    fun unRegisterMeshDevListener(meshId: String) {
        // Removes the cached instance and unregisters its listener; an unknown meshId does
        // nothing.
        meshDevListenerInstanceMap.remove(meshId)?.unRegisterMeshDevListener()
    }

    /**
     * 发送涉网的signmesh子设备极速控制
     */
    fun sigMeshDevicePublishDps(
        meshId: String,
        nodeId: String,
        pcc: String,
        dps: String,
        callback: IResultCallback?,
    ) {
        // Same flow as meshDevicePublishDps, but the instance comes from newSigMeshDeviceInstance.
        meshPlugin
            .newSigMeshDeviceInstance(meshId)
            .publishDps(nodeId, pcc, dps, object : IResultCallback {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(
                        "sigMeshDevice publish",
                        "code:$errorCode error:$errorMessage"
                    )
                    callback?.onError(errorCode, errorMessage)
                }

                override fun onSuccess() {
                    L.i("sigMeshDevice publish", "success")
                    callback?.onSuccess()
                }
            })
    }


    /**
     * 发送涉网的signmesh子设备组群极速控制
     */
    fun sigMeshGroupPublishDps(
        meshId: String,
        localId: String,
        category: String,
        dps: String,
        callback: IResultCallback?,
    ) {
        // Same flow as meshGroupPublishDps, but on a SigMesh instance.
        meshPlugin
            .newSigMeshDeviceInstance(meshId)
            .multicastDps(localId, category, dps, object : IResultCallback {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(
                        "sigMeshGroupDevice publish",
                        "code:$errorCode error:$errorMessage"
                    )
                    callback?.onError(errorCode, errorMessage)
                }

                override fun onSuccess() {
                    L.i("sigMeshGroupDevice publish", "success")
                    callback?.onSuccess()
                }
            })
    }

    /**
     * 注册涉网signmesh子设备状态监听回调
     */
    fun registerSigMeshDeviceListener(meshId: String, listener: (meshId: String, dps: String) -> Unit) {
        // SigMesh instances are cached in their own map, so a meshId can hold separate mesh and
        // SigMesh listeners.
        var deviceInstance = sigMeshDevListenerInstanceMap[meshId]
        if (deviceInstance == null) {
            deviceInstance = meshPlugin.newSigMeshDeviceInstance(meshId)
            sigMeshDevListenerInstanceMap[meshId] = deviceInstance
        }

        deviceInstance.registerMeshDevListener(SigMeshDeviceListenerWrapper(listener))
    }

    /**
     * 取消监听涉网mesh子设备状态监听回调
     */
    fun unRegisterSigMeshDevListener(meshId: String) {
        // Only clears the SigMesh map; a listener registered through registerMeshDeviceListener
        // stays in place.
        sigMeshDevListenerInstanceMap.remove(meshId)?.unRegisterMeshDevListener()
    }

    /**
     * 监听设备上报状态类
     */
    private class MeshDeviceListenerWrapper(
        private val statusCallback: (meshId: String, dps: String) -> Unit,
    ) : IThingBlueMeshDevice.IThingBlueDeviceListener {
        override fun onStatusChanged(deviceId: String?, status: Boolean) {

        }

        override fun onNetworkStatusChanged(deviceId: String?, status: Boolean) {

        }

        override fun onDevInfoUpdate(deviceId: String?) {

        }

        /**
         * The first argument reaches the caller as meshId; a null id or payload drops the update.
         */
        override fun onDpUpdate(meshId: String?, dpStr: String?) {
            statusCallback(meshId ?: return, dpStr ?: return)
        }

        override fun onRemoved(deviceId: String?) {

        }
    }

    /**
     * 监听未涉网mesh设备上报状态类映射
     */
    private val meshDevListenerInstanceMap = mutableMapOf<String, IThingBlueMeshDevice>()

    /**
     * 监听涉网mesh设备上报状态类映射
     */
    private val sigMeshDevListenerInstanceMap = mutableMapOf<String, IThingBlueMeshDevice>()

    /**
     * Kotlin's lazy resolves the plugin on first use. If the service is missing,
     * IllegalStateException is thrown, and a later access tries again.
     */
    private val meshPlugin by lazy {
        PluginManager.service(IThingBlueMeshPlugin::class.java)
            ?: throw IllegalStateException("IThingBlueMeshPlugin is null.")
    }

    private val devicePlugin by lazy {
        PluginManager.service(IThingDevicePlugin::class.java)
            ?: throw IllegalStateException("IThingDevicePlugin is null.")
    }

    private val groupDevicePlugin by lazy {
        PluginManager.service(IThingGroupPlugin::class.java)
            ?: throw IllegalStateException("IThingGroupPlugin is null.")
    }

    //***************************************************分组*****************************************************

    /**
     * 获取某个群组内的所有设备
     */
    fun getGroupDevices(groupId: Long): List<DeviceBean>? {
        // Reads the group cache; the result may be null, which groupHasDevice treats like an empty
        // group.
        return groupDevicePlugin.groupCacheInstance.getDeviceBeanList(groupId)
    }

    /**
     * 获取指定id的群组 Bean
     */
    fun getGroupDevice(groupId: Long): GroupBean? =
        groupDevicePlugin.groupCacheInstance.getGroupBean(groupId)


    /**
     * 监听群组下设备上报状态类
     */
    private class GroupDeviceListenerWrapper(
        private val statusCallback: (groupId: Long, dps: String) -> Unit,
    ) : IGroupListener {
        // The group id is a primitive here, so only a null payload drops the update.
        override fun onDpUpdate(groupId: Long, dpStr: String?) {
            statusCallback(groupId, dpStr ?: return)
        }

        override fun onGroupInfoUpdate(groupId: Long) {

        }

        override fun onGroupRemoved(groupId: Long) {

        }

    }

    /**
     * 监听群组状态类映射
     */
    private val groupListenerInstanceMap = mutableMapOf<Long, IThingGroup>()

    /**
     * 监听群组状态
     */
    fun registerGroupDeviceListener(groupId: Long, listener: (groupId: Long, dps: String) -> Unit) {
        // Group instances are cached per groupId, following the same pattern as the device and
        // mesh listeners.
        var deviceInstance = groupListenerInstanceMap[groupId]
        if (deviceInstance == null) {
            deviceInstance = groupDevicePlugin.newGroupInstance(groupId)
            groupListenerInstanceMap[groupId] = deviceInstance
        }

        deviceInstance.registerGroupListener(GroupDeviceListenerWrapper(listener))
    }

    /**
     * 取消监听
     */
    fun unRegisterGroupListener(groupId: Long) {
        // An unknown groupId does nothing.
        groupListenerInstanceMap.remove(groupId)?.unRegisterGroupListener()
    }

    fun groupPublishDps(
        groupId: Long,
        dps: String,
        callback: IResultCallback?,
    ) {
        // A new group instance is made for each publish, separate from the one cached for
        // listening.
        groupDevicePlugin
            .newGroupInstance(groupId)
            .publishDps(dps, object : IResultCallback {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(
                        "commonGroupDevice publish",
                        "groupId: $groupId, code:$errorCode error:$errorMessage"
                    )
                    callback?.onError(errorCode, errorMessage)
                }

                override fun onSuccess() {
                    L.i("commonGroupDevice publish", "groupId: $groupId, success")
                    callback?.onSuccess()
                }
            })
    }

    /**
     * 执行SigMesh设备下发操作
     */
    fun operateSceneUnderSigMesh(
        btnId: Int,
        localId: String,
        type: OperateDevActionType,
        dps: String? = null,
        nodeId: String? = null,
        nodeIdList: List<String>? = null,
        meshId: String,
        callback: com.calverex.smart.scene.api.IResultCallback<Unit>,
    ) {
        val bean = DevSceneDataBean()
        // ACTION_WRITE sets type 0, and any other value (ACTION_CLEAR) sets type 2.
        if (type == OperateDevActionType.ACTION_WRITE) {
            bean.type = 0
        } else {
            bean.type = 2
        }
        // The button id is stored in the bean's sceneId field.
        bean.sceneId = btnId
        bean.setLocalId(localId)
        bean.dps = dps
        bean.setNodeId(nodeId)
        bean.nodeIdList = nodeIdList
        // The transfer runs on the SigMesh control for meshId. The caller's callback is required
        // here and receives Unit on success.
        ThingOSMesh.getSigMeshControl(meshId)
            .startSceneDataTransfer(bean, object : IResultCallback {

                override fun onError(errorCode: String?, errorMessage: String?) {
                    L.e(
                        "operateSceneUnderSigMesh startSceneDataTransfer",
                        "code:$errorCode error:$errorMessage"
                    )
                    callback.onError(errorCode, errorMessage)
                }

                override fun onSuccess() {
                    L.i("operateSceneUnderSigMesh startSceneDataTransfer", "success")
                    callback.onSuccess(Unit)
                }
            })
    }

    /**
     * 此方法已召回，功能不可用
     */
    @Deprecated(
        message = "This method has been recalled and the function is unavailable",
        replaceWith = ReplaceWith("operateSceneUnderSigMesh(btnId, localId, type, dps, nodeId, nodeIdList, meshId, callback)"),
        level = DeprecationLevel.ERROR
    )
    /**
     * DeprecationLevel.ERROR makes any call to this method fail to compile. Its body performs no
     * work and only reports success.
     */
    fun operateSceneUnderSigmesh(
        btnId: Int,
        localId: String,
        type: OperateDevActionType,
        dps: String? = null,
        nodeId: String? = null,
        nodeIdList: List<String>? = null,
        callback: com.calverex.smart.scene.api.IResultCallback<Unit>,
    ) {
        // Reports success without sending anything.
        callback.onSuccess(Unit)
    }


    /**
     * 操作类型
     */
    enum class OperateDevActionType {
        /**
         * ACTION_WRITE maps to bean type 0 in operateSceneUnderSigMesh.
         */
        ACTION_WRITE,
        /**
         * ACTION_CLEAR, or any value other than ACTION_WRITE, maps to bean type 2.
         */
        ACTION_CLEAR
    }

    /**
     * 局域网SigMesh透传指令
     */
    fun passThroughByLocal(
        localId: String,
        sceneId: Int,
        btnId: String,
        devId: String,
        action: Int,
        callback: com.calverex.smart.scene.api.IResultCallback<Unit>,
    ) {
        // If the device isn't cached, nothing is sent and the callback is never invoked.
        val device = getDevice(devId)
        if (device != null) {
            val meshId = device.getMeshId()
            val nodeId = device.getNodeId()
            //长度一共7个字节，cmd包含version
            val byteArray: ByteArray = ByteBuffer.allocate(2 + 5).apply {
                // Fixed 7-byte layout: two leading bytes, then two localId bytes, sceneId, btnId
                // and action, each as one byte.
                put((8).toByte())//版本号
                put((5).toByte())
                // localId 为两个字节的十六进制字符串
                val localIdBytes = ByteArray(2)
                // localId must have at least four hex characters: "01A3" gives 0x01 and 0xA3. A
                // shorter string throws StringIndexOutOfBoundsException, and non-hex characters
                // throw NumberFormatException.
                localIdBytes[0] = localId.substring(startIndex = 0, endIndex = 2).toInt(16).toByte()
                localIdBytes[1] = localId.substring(startIndex = 2, endIndex = 4).toInt(16).toByte()
                put(localIdBytes)
                // Int.toByte keeps only the low 8 bits, so sceneId 300 is sent as 44.
                put(sceneId.toByte())// 场景id
                // btnId is parsed as a decimal string: "3" gives 3. Non-numeric text, or a value
                // outside -128 to 127, throws NumberFormatException.
                put(btnId.toByte())// 场景按钮
                // action is cut to its low byte, the same way as sceneId.
                put(action.toByte())
            }.array()

            // The payload is sent to the device's mesh and node ids, taken from the cached bean.
            ThingOSMesh.service().passThroughByLocal(
                meshId,
                nodeId,
                131072004,
                208,
                byteArray,
                object : IResultCallback {

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        L.e(
                            "passThroughByLocal",
                            "code:$errorCode error:$errorMessage"
                        )
                        callback.onError(errorCode, errorMessage)
                    }

                    override fun onSuccess() {
                        L.i("passThroughByLocal", "success")
                        callback.onSuccess(Unit)
                    }
                }
            )
        }
    }

    /**
     * Log tag used by the listener and dp-check logs in this object.
     */
    const val TAG = "DeviceUtil"
}
