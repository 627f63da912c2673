/*
 * Sends reboot commands to a device over the local network or MQTT, and routes each device's reply
 * or failure to that device's registered listeners on the main thread. Each send gets a fresh
 * request id, which is written into the payload as "rId" and kept in a pending list for its
 * channel. A per-request countdown timer is also started. A reply counts only while its rId is
 * still pending. Whichever comes first removes the id, under the manager's lock: the reply, a
 * publish error or the timeout. The MQTT and local listeners are registered when the singleton is
 * built; onDestroy removes the MQTT one.
 */
package com.calverex.smart.device.restart.business

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mqtt.IThingMqttInterceptListener
import com.calverex.smart.android.mqtt.MqttMessageBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.info.DeviceInfoBean
import com.calverex.smart.device.info.IDeviceInfoManager
import com.calverex.smart.device.restart.bean.DeviceRestartBaseResponse
import com.calverex.smart.device.restart.bean.DeviceRestartDataResponse
import com.calverex.smart.device.restart.bean.DeviceRestartListResponse
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.api.IThingHardwarePlugin
import com.calverex.smart.interior.hardware.IDevResponseWithoutDpDataListener
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import java.io.UnsupportedEncodingException
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

class DeviceRestartManager {
    /**
     * Request id to the Timer started for it; entries are added in startCountdownTimer and removed
     * only through timerCancel.
     */
    private val timerMap: HashMap<String, Timer> = HashMap()

    private val taskMap: HashMap<String, TimerTask> = HashMap()

    /**
     * Every listener callback is posted through this main-looper handler, so listeners run on the
     * main thread whatever thread the reply or timeout came on.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * MQTT request ids still awaiting a reply. An incoming MQTT reply whose rId is absent here,
     * because it was never sent, already answered, failed or timed out, is ignored.
     */
    private var mqTID: ArrayList<String> = arrayListOf()

    private var lanTID: ArrayList<String> = arrayListOf()

    /**
     * Device id to its result listeners. A device with no entry here has its replies dropped
     * before parsing on both channels, because both handlers check containsKey first.
     */
    private val listenerMap: HashMap<String, ArrayList<IDeviceRestartResultListener>> = HashMap()

    /**
     * Resolved once at construction and nullable; when it is null, the safe calls below send
     * nothing and register nothing.
     */
    private val devicePlugin: IThingDevicePlugin? =
        PluginManager.service(IThingDevicePlugin::class.java)

    /**
     * 设备是否支持即时重启，通过查meta信息判断
     * @param devId 设备id
     * @return true为支持
     */
    suspend fun deviceIsSupportRestart(devId: String): Boolean =
        suspendCancellableCoroutine { cancellableContinuation ->
            val deviceInfoManager: IDeviceInfoManager =
                DeviceBusinessDataManager.getInstance().getDeviceInfoManager()
            // Result comes from the device info query: false on failure, or when meta or its
            // supportDevReboot value is missing.
            deviceInfoManager.queryDeviceInfo(
                devId,
                object : Business.ResultListener<DeviceInfoBean?> {
                    override fun onFailure(
                        bizResponse: BusinessResponse?,
                        bizResult: DeviceInfoBean?,
                        apiName: String?
                    ) {
                        try {
                            // The isActive guard keeps a late callback from resuming a coroutine
                            // that was already cancelled or resumed.
                            if (cancellableContinuation.isActive) {
                                cancellableContinuation.resume(false)
                                cancellableContinuation.cancel()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSuccess(
                        bizResponse: BusinessResponse?,
                        bizResult: DeviceInfoBean?,
                        apiName: String?
                    ) {
                        try {
                            if (cancellableContinuation.isActive) {
                                val meta = bizResult?.meta
                                if (meta != null) {
                                    // A missing or non-Boolean meta value counts as not supported.
                                    val supportDevReboot = meta["supportDevReboot"] as? Boolean ?: false
                                    cancellableContinuation.resume(supportDevReboot)
                                    cancellableContinuation.cancel()
                                } else {
                                    cancellableContinuation.resume(false)
                                    cancellableContinuation.cancel()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            )
        }

    /**
     * Picks one channel per call: local network when the cached device is local-online, otherwise
     * MQTT when it is cloud-online. The two conditions are exclusive, so at most one request is
     * sent.
     */
    fun deviceRestart(
        devId: String,
        publishData: MutableMap<String, in String>,
        listener: IDeviceRestartResultListener? = null
    ) {
        // A device missing from the cache gives null here, so neither branch below matches and
        // nothing is sent, and no error is reported either.
        val thingDevice: DeviceBean? = devicePlugin?.getDevListCacheManager()?.getDev(devId)

        // The offline check runs only when a listener is passed. The listener is added first so
        // that the posted 1001 error reaches it.
        if (listener != null) {
            addDeviceRestartResultListener(devId, listener)
            if (thingDevice?.getIsOnline() == false) {
                handler.post { handleDeviceOfflineError(this, devId) }
                return
            }
        }
        if (thingDevice?.getIsLocalOnline() == true) {
            deviceRestartByLan(devId, publishData)
        }
        if (thingDevice?.getIsLocalOnline() == false && thingDevice.isCloudOnline) {
            deviceRestartByMqtt(devId, publishData)
        }
    }

    /**
     * 通过局域网进行设备重启
     * @param devId 设备id
     * @param publishData 数据
     */
    fun deviceRestartByLan(devId: String, publishData: MutableMap<String, in String>) {
        // The "lan-" prefix plus a random UUID makes the id unique per request. The id is added to
        // lanTID before sending so that an immediate reply is already recognised.
        var tId = "lan-"
        tId += UUID.randomUUID().toString()
        synchronized(this) { lanTID.add(tId) }
        // Writes into the caller's map, so the sent payload looks like
        // {"reqType":"dev_reboot","data":{...,"rId":"lan-<uuid>"}}, and the device echoes this rId
        // in its reply.
        publishData["rId"] = tId
        val map = HashMap<String, Any>()
        map["reqType"] = "dev_reboot"
        map["data"] = publishData
        val iResultCallback: IResultCallback = object : IResultCallback {
            override fun onSuccess() {
                L.i(
                    "DeviceRestart",
                    "Publish success by lan; deviceID:$devId  data:$map"
                )
            }

            // On a publish failure, stopping the timer and dropping the id keep a later 1002
            // timeout or a stray reply from also reaching the listeners.
            override fun onError(code: String, error: String) {
                synchronized(this@DeviceRestartManager) {
                    timerCancel(tId)
                    lanTID.remove(tId)
                }
                handler.post {
                    listenerMap[devId]?.forEach { listener ->
                        listener.onError(code, error)
                    }
                }
            }
        }
        // The timer is started before sending, so an error callback that fires during lanControl
        // still finds the timer to cancel.
        startCountdownTimer(tId, devId, false)
        // The fastjson round trip turns the HashMap into a JSONObject. Replies to this type 64 are
        // what onRestartResponse accepts.
        devicePlugin?.getThingSmartDeviceInstance()?.lanControl(
            devId,
            JSON.parseObject(JSON.toJSONString(map)),
            64,
            iResultCallback
        )
    }

    /**
     * 通过mqtt进行设备重启
     * @param devId 设备id
     * @param publishData 数据
     */
    fun deviceRestartByMqtt(devId: String, publishData: MutableMap<String, in String>) {
        // Same flow as deviceRestartByLan, with the "mqtt-" prefix and the mqTID list. The prefix
        // keeps ids from the two channels from ever matching each other's list.
        var tId = "mqtt-"
        tId += UUID.randomUUID().toString()
        synchronized(this) { mqTID.add(tId) }
        publishData["rId"] = tId
        val map = HashMap<String, Any>()
        map["reqType"] = "dev_reboot"
        map["data"] = publishData
        val callback: IResultCallback = object : IResultCallback {
            override fun onError(code: String, error: String) {
                synchronized(this@DeviceRestartManager) {
                    timerCancel(tId)
                    mqTID.remove(tId)
                }
                handler.post {
                    listenerMap[devId]?.forEach { listener ->
                        listener.onError(code, error)
                    }
                }
            }

            override fun onSuccess() {
                L.i(
                    "DeviceRestart",
                    "Publish success by mqtt; deviceID:$devId  data:$publishData"
                )
            }
        }
        val devicePlugin = PluginManager.service(
            IThingDevicePlugin::class.java
        )
        val mqttChannelInstance = devicePlugin.mqttChannelInstance
        // As on the local path, the timer runs before the send so that a synchronous error can
        // cancel it.
        startCountdownTimer(tId, devId, true)
        // Sent with protocol 22; the intercept listener below only handles incoming messages with
        // protocol 23.
        mqttChannelInstance?.sendDeviceMqttMessage(
            devId,
            map,
            22, callback
        )
    }

    /**
     * 注册设备通用mqtt监听， 根据data;getString("reqType")判断是否要响应
     */
    private fun registerMQTTMessageListener() {
        // Two reply paths are wired up: the retained MQTT channel listener, and the hardware
        // listener for local responses without DP data.
        devicePlugin?.getMqttChannelInstance()?.registerMqttRetainChannelListener(
            mMQTTInterceptListener
        )
        val plugin: IThingHardwarePlugin? = PluginManager.service(IThingHardwarePlugin::class.java)
        plugin?.getHardwareInstance()?.setDevResponseWithoutDpDataListener(mLanInterceptListener)
    }

    /**
     * Forwards every local response to onRestartResponse together with this manager, which does
     * the type and device filtering.
     */
    private val mLanInterceptListener: IDevResponseWithoutDpDataListener =
        IDevResponseWithoutDpDataListener { devId, type, isLocal, data -> onRestartResponse(this, devId, type, isLocal, data) }


    /**
     * mqtt消息监听
     */
    private val mMQTTInterceptListener: IThingMqttInterceptListener =
        object : IThingMqttInterceptListener {
            // Only protocol 23 messages whose dataId is a device with registered listeners are
            // parsed; dataId is then used as the device id for dispatch.
            override fun onMessageIntercept(messageBean: MqttMessageBean?): Boolean {
                // 处理  dev_reboot
                if (messageBean != null &&
                    messageBean.protocol == 23 &&
                    listenerMap.containsKey(messageBean.dataId)) {
                    val data = messageBean.data

                    // MQTT replies are nested one level deeper than local ones: message data →
                    // "data" holding reqType → "data" holding the reply body with rebootType and
                    // rId.
                    val data1: JSONObject? = data?.getJSONObject("data")
                    if (TextUtils.equals(data1?.getString("reqType"), "dev_reboot")) {
                        val data2: JSONObject? = data1?.getJSONObject("data")
                        val baseResponse: DeviceRestartBaseResponse? =
                            if (TextUtils.equals(data2?.getString("rebootType"), "query")) {
                                JSON.parseObject(
                                    JSON.toJSONString(data2),
                                    DeviceRestartListResponse::class.java
                                )
                            } else {
                                JSON.parseObject(
                                    JSON.toJSONString(data2),
                                    DeviceRestartDataResponse::class.java
                                )
                            }

                        // Checking and removing under the lock makes a reply and the timeout for
                        // the same rId mutually exclusive: whichever takes the id first acts, and
                        // the other finds it gone.
                        synchronized(this@DeviceRestartManager) {
                            if (baseResponse != null && mqTID.contains(baseResponse.rId)) {
                                timerCancel(baseResponse.rId)
                                mqTID.remove(baseResponse.rId)
                                dispatchDeviceRestartResult(baseResponse, messageBean.dataId)
                            }
                        }
                    }
                }

                return false
            }

            override fun onMessageReceived(messageBean: MqttMessageBean?) {}
        }

    /**
     * This block runs after the two listener properties above are initialised. If it moved above
     * them, null listeners would be registered.
     */
    init {
        registerMQTTMessageListener()
    }

    /**
     * 移除通用mqtt消息监听
     */
    private fun unregisterMQTTMessageListener() {
        devicePlugin?.getMqttChannelInstance()
            ?.unRegisterMqttRetainChannelListener(mMQTTInterceptListener)
    }

    /**
     * 给设备添加重启结果监听器
     * @param devId 设备id
     * @param listener 设备重启结果监听
     */
    fun addDeviceRestartResultListener(
        devId: String,
        listener: IDeviceRestartResultListener
    ) {
        // Listeners are kept per device and stay after a result arrives, and adding the same
        // listener twice has no effect because of the contains check.
        val listeners = listenerMap[devId]
        if (listeners == null) {
            val arrayList = java.util.ArrayList<IDeviceRestartResultListener>()
            arrayList.add(listener)
            listenerMap[devId] = arrayList
        } else {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    /**
     * 给设备移除重启结果监听器
     * @param devId 设备id
     * @param listener 设备重启结果监听
     */
    fun removeDeviceRestartResultListener(
        devId: String,
        listener: IDeviceRestartResultListener
    ) {
        // An emptied list stays in the map, so the device still passes the containsKey checks in
        // both reply handlers.
        val listeners = listenerMap[devId]
        if (listeners?.isEmpty() == false) {
            listeners.remove(listener)
        }
    }

    /**
     * 处理返回数据，根据不同的类型给监听的方法发送不同的回调
     * @param response 返回的数据
     */
    private fun dispatchDeviceRestartResult(response: DeviceRestartBaseResponse, devId: String) {
        // Callers hold the manager's lock, and posting moves the listener calls out of that lock
        // and onto the main thread.
        handler.post { handleRestartResultDispatch(response, this, devId) }
    }

    /**
     * 开启最多等待十秒的计时器
     * @param rId 请求id
     * @param devId 设备id
     * @param isMq 是否为mqtt请求
     */
    private fun startCountdownTimer(rId: String, devId: String, isMq: Boolean) {
        // Each request gets its own Timer thread. The task first runs at once and then every 1000
        // ms, so the count goes 10→9 at 0 s and reaches 0 on the tenth run, at about 9 s.
        val timer = Timer()
        var countdownTimer = 10

        val countdownTask: TimerTask = object : TimerTask() {
            override fun run() {
                countdownTimer--
                if (countdownTimer == 0) {
                    // Dropping the id here makes a reply that arrives after the timeout be ignored
                    // by the handlers.
                    synchronized(this@DeviceRestartManager) {
                        timerCancel(rId)
                        if (isMq) {
                            mqTID.remove(rId)
                        } else {
                            lanTID.remove(rId)
                        }
                    }
                    handler.post { handleCountdownTimeout(this@DeviceRestartManager, devId) }
                }
            }
        }

        timer.schedule(countdownTask, 0, 1000)

        // Both are stored by rId so that timerCancel, called from a reply, an error or the timeout
        // itself, can find and stop them.
        synchronized(this) {
            timerMap[rId] = timer
            taskMap[rId] = countdownTask
        }
    }

    /**
     * 取消指定定时器
     * @param rId 请求id
     */
    @Synchronized
    private fun timerCancel(rId: String) {
        // Cancels and drops both the Timer and its task for this request id.
        try {
            // An rId with no entry is a no-op, so calling this twice for the same request does
            // nothing more. The method locks the same monitor as the synchronized(this) blocks,
            // and since the lock is reentrant, calls from inside those blocks do not deadlock.
            val timer = timerMap.remove(rId)
            timer?.cancel()
            val timerTask = taskMap.remove(rId)
            timerTask?.cancel()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun byteToString(data: ByteArray?): String {
        var result: String = ""
        // Null or empty input gives an empty string; otherwise the bytes are decoded as UTF-8.
        if (data != null && data.isNotEmpty()) {
            try {
                result = String(data, Charsets.UTF_8)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * 注销mqtt消息监听
     */
    fun onDestroy() {
        // Only the MQTT listener is unregistered here.
        unregisterMQTTMessageListener()
    }

    companion object {
        /**
         * A lazily built singleton. The default lazy mode is synchronised, so concurrent first
         * calls create a single manager, and its init block registers the listeners once.
         */
        val instance: DeviceRestartManager by lazy {
            DeviceRestartManager()
        }

        /**
         * Renamed for the JVM because the instance property already has a getter named
         * getInstance, and the two signatures would clash.
         */
        @JvmName("requireInstance")
        fun getInstance(): DeviceRestartManager = instance

        /** A device answered on the local network: a restart reply still waited for goes to its listeners. */
        @JvmStatic
        fun onRestartResponse(manager: DeviceRestartManager, devId: String, type: Int, isLocal: Boolean, data: ByteArray?) {
            // Only type 64 responses, which is the type the local send uses, for a device with
            // listeners are examined; everything else is ignored.
            if (type == 64 && manager.listenerMap.containsKey(devId)) {
                L.d("DeviceRestart", "order data: " + manager.byteToString(data))
                // 处理  dev_reboot
                val jsonData: JSONObject? =
                    JSON.parseObject(manager.byteToString(data))
                if (TextUtils.equals(jsonData?.getString("reqType"), "dev_reboot")) {
                    // Unlike MQTT, the local payload has reqType at the top level and the reply
                    // body directly under "data".
                    val data1: JSONObject? = jsonData?.getJSONObject("data")
                    val baseResponse: DeviceRestartBaseResponse? =
                        if (TextUtils.equals(data1?.getString("rebootType"), "query")) {
                            JSON.parseObject(
                                JSON.toJSONString(data1),
                                DeviceRestartListResponse::class.java
                            )
                        } else {
                            JSON.parseObject(
                                JSON.toJSONString(data1),
                                DeviceRestartDataResponse::class.java
                            )
                        }
                    // The same lock-guarded check and removal as the MQTT path, but against
                    // lanTID, so a reply over the local network never completes an MQTT request.
                    synchronized(manager) {
                        if (baseResponse != null && manager.lanTID.contains(baseResponse.rId)) {
                            manager.timerCancel(baseResponse.rId)
                            manager.lanTID.remove(baseResponse.rId)
                            manager.dispatchDeviceRestartResult(baseResponse, devId)
                        }
                    }
                }
            }
        }

        /** The device to restart is offline: its listeners hear 1001. */
        @JvmStatic
        fun handleDeviceOfflineError(manager: DeviceRestartManager, devId: String) {
            manager.listenerMap[devId]?.forEach { resultListener ->
                resultListener.onError("1001", "device is offLine")
            }
        }

        /** No reply came in time: the device's listeners hear 1002. */
        @JvmStatic
        fun handleCountdownTimeout(manager: DeviceRestartManager, devId: String) {
            manager.listenerMap[devId]?.forEach { listener ->
                listener.onError("1002", "time out")
            }
        }

        /** Hands a restart reply to the device's listeners by its reboot type. */
        @JvmStatic
        fun handleRestartResultDispatch(response: DeviceRestartBaseResponse, manager: DeviceRestartManager, devId: String) {
            // Any nonzero retCode is reported as an error with that code as text and an empty
            // message, e.g. retCode 3 gives onError("3", ""), and no success callback follows.
            if (response.retCode != 0) {
                manager.listenerMap[devId]?.forEach { listener ->
                    listener.onError(response.retCode.toString(), "")
                }
                L.i("DeviceRestart", "fail: " + response.retCode)
                return
            }
            // An unrecognised rebootType reaches no listener. "add" always parses as
            // DeviceRestartDataResponse and "query" as DeviceRestartListResponse, so the type
            // checks below match the parsing above.
            when (response.rebootType) {
                "add" -> {
                    if (response is DeviceRestartDataResponse) {
                        manager.listenerMap[devId]?.forEach { listener ->
                            listener.onAddTimersSuccess(response.timers)
                        }
                    }
                }

                "delete" -> {
                    manager.listenerMap[devId]?.forEach { listener ->
                        listener.onDeleteTimersSuccess()
                    }
                }

                "update" -> {
                    manager.listenerMap[devId]?.forEach { listener ->
                        listener.onUpdateTimersSuccess()
                    }
                }

                "query" -> {
                    if (response is DeviceRestartListResponse) {
                        manager.listenerMap[devId]?.forEach { listener ->
                            listener.onQueryTimersSuccess(response.timers)
                        }
                    }
                }

                "immediate" -> {
                    manager.listenerMap[devId]?.forEach { listener ->
                        listener.onImmediateRestartDeviceSuccess()
                    }
                }
            }
        }
    }
}
