/*
 * Keeps one push socket per subscribed device or user account and relays its events to registered
 * callbacks. A subscribe call creates a SocketKeeper, parks it in connectingKeepers and connects
 * it. The shared listener moves the keeper into socketKeepers when it opens and drops it from both
 * sets when it fails or closes. Each transition and each incoming text is routed by the keeper's
 * type: "ALIAS" keepers carry device media state and "ACCOUNT" keepers carry a user's device
 * state. The open hook methods fan events out to every SubscribeCallback, so subclasses that
 * override them must call super for callbacks to keep firing.
 */
package com.iflytek.home.sdk.push

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.annotation.CallSuper
import com.iflytek.home.sdk.IFlyHome
import okhttp3.OkHttpClient
import okhttp3.Response
import javax.net.SocketFactory

open class OsPushService : Service() {

    companion object {
        private const val TAG = "OsPushService"
    }

    /**
     * Keepers whose socket has opened; the subscribed lists and the unsubscribe methods read only
     * this set.
     */
    private val socketKeepers = mutableSetOf<SocketKeeper>()

    /**
     * Keepers told to connect that have not yet opened, failed or closed; the duplicate check
     * counts them, so subscribing again while connecting returns -2.
     */
    private val connectingKeepers = mutableSetOf<SocketKeeper>()

    /**
     * One listener shared by every keeper; the keeper argument tells which subscription an event
     * belongs to.
     */
    private val socketListener = object : SocketKeeper.SocketListener() {

        override fun onOpen(keeper: SocketKeeper, response: Response) {
            super.onOpen(keeper, response)
            // Moving the keeper from connecting to connected is what makes it appear in
            // subscribedMediaStateDevices or subscribedDeviceStateUsers.
            connectingKeepers.remove(keeper)
            socketKeepers.add(keeper)
            // 用户账号订阅
            if (keeper.type == "ACCOUNT") {
                // For an ACCOUNT keeper, deviceId holds the user id passed to
                // subscribeUserDeviceState.
                onUserDeviceStateSubscribed(keeper.deviceId)
            } else if (keeper.type == "ALIAS") {
                // 设备状态订阅
                onDeviceMediaStateSubscribed(keeper.deviceId)
            }
        }

        override fun onFailure(keeper: SocketKeeper, t: Throwable, response: Response?) {
            super.onFailure(keeper, t, response)
            connectingKeepers.remove(keeper)
            // Unsubscribed hooks fire only for keepers that had opened; a failure while still
            // connecting just drops the keeper without notifying anyone.
            if (socketKeepers.contains(keeper)) {
                socketKeepers.remove(keeper)
                if (keeper.type == "ACCOUNT") {
                    onUserDeviceStateUnsubscribed(keeper.deviceId)
                } else if (keeper.type == "ALIAS") {
                    onDeviceMediaStateUnsubscribed(keeper.deviceId)
                }
            }

        }

        override fun onClosed(keeper: SocketKeeper, code: Int, reason: String) {
            super.onClosed(keeper, code, reason)
            connectingKeepers.remove(keeper)
            // As with failure, a close before open is silent, and a close after open reports the
            // unsubscribe.
            if (socketKeepers.contains(keeper)) {
                socketKeepers.remove(keeper)
                if (keeper.type == "ACCOUNT") {
                    onUserDeviceStateUnsubscribed(keeper.deviceId)
                } else if (keeper.type == "ALIAS") {
                    onDeviceMediaStateUnsubscribed(keeper.deviceId)
                }
            }
        }

        override fun onMessage(keeper: SocketKeeper, text: String) {
            super.onMessage(keeper, text)
            // Messages from keepers of any other type are ignored.
            if (keeper.type == "ACCOUNT") {
                onDeviceStateMessage(keeper.deviceId, text)
            } else if (keeper.type == "ALIAS") {
                onMediaStateMessage(keeper.deviceId, text)
            }
        }

    }

    /**
     * One client shared by all keepers, built with the platform default socket factory.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .socketFactory(SocketFactory.getDefault())
        .build()

    /**
     * A set, so adding the same callback twice registers it only once.
     */
    private val callbacks = mutableSetOf<SubscribeCallback>()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Callbacks are cleared first, so any unsubscribe hook run during the disconnects below
        // reaches no callback.
        callbacks.clear()
        socketKeepers.forEach { it.disconnect() }
        // Iterates over a snapshot, so keepers leaving the set while disconnecting do not disturb
        // the loop.
        connectingKeepers.toList().forEach { it.disconnect() }
    }

    @CallSuper
    open fun onDeviceMediaStateSubscribed(deviceId: String) {
        // Each callback runs in its own try, so one that throws does not stop the rest; the error
        // is only printed.
        callbacks.forEach {
            try {
                it.onDeviceMediaStateSubscribed(deviceId)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    @CallSuper
    open fun onDeviceMediaStateUnsubscribed(deviceId: String) {
        callbacks.forEach {
            try {
                it.onDeviceMediaStateUnsubscribed(deviceId)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    @CallSuper
    open fun onDeviceStateMessage(userId: String, message: String) {
        callbacks.forEach {
            try {
                it.onDeviceStateMessage(userId, message)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    @CallSuper
    open fun onMediaStateMessage(deviceId: String, message: String) {
        callbacks.forEach {
            try {
                it.onMediaStateMessage(deviceId, message)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    @CallSuper
    open fun onUserDeviceStateSubscribed(userId: String) {
        callbacks.forEach {
            try {
                it.onUserDeviceStateSubscribed(userId)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    @CallSuper
    open fun onUserDeviceStateUnsubscribed(userId: String) {
        callbacks.forEach {
            try {
                it.onUserDeviceStateUnsubscribed(userId)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * 订阅设备状态
     */
    fun subscribeDeviceMediaState(deviceId: String): Int {
        // Returns 0 when the SDK is not ready, -3 when the token is null or empty, -2 when already
        // subscribed or connecting, and 1 when a connection was started.
        if (!IFlyHome.isReady()) {
            return 0
        }
        val token = IFlyHome.getToken()
        if (token.isNullOrEmpty()) {
            return -3
        }
        // The check matches on id alone, not type, so an ACCOUNT keeper with the same id also
        // blocks this call and yields -2.
        if (!socketKeepers.any { it.deviceId == deviceId } && !connectingKeepers.any { it.deviceId == deviceId }) {
            val keeper = SocketKeeper(client, "ALIAS", deviceId)
            connectingKeepers.add(keeper)
            // The listener is attached before connect(), so no open or failure event can arrive
            // without it.
            keeper.socketListener = socketListener
            keeper.connect()
        } else {
            // 设备已订阅
            return -2
        }
        // 1 means the connect was started, not that the socket opened;
        // onDeviceMediaStateSubscribed reports the open.
        return 1
    }

    /**
     * 订阅用户设备状态
     */
    fun subscribeUserDeviceState(userId: String): Int {
        if (!IFlyHome.isReady()) {
            return 0
        }
        val token = IFlyHome.getToken()
        if (token.isNullOrEmpty()) {
            return -3
        }
        // Same flow as subscribeDeviceMediaState, with type ACCOUNT and the user id stored as the
        // keeper's deviceId.
        if (!socketKeepers.any { it.deviceId == userId } && !connectingKeepers.any { it.deviceId == userId }) {
            val keeper = SocketKeeper(client, "ACCOUNT", userId)
            connectingKeepers.add(keeper)
            keeper.socketListener = socketListener
            keeper.connect()
        } else {
            return -2 // 用户已订阅
        }
        return 1
    }

    fun unsubscribeDeviceMediaState(deviceId: String): Int {
        if (!IFlyHome.isReady()) {
            return 0
        }
        val token = IFlyHome.getToken()
        if (token.isNullOrEmpty()) {
            return -3
        }
        // Only opened keepers count here, so a subscription still connecting yields -2 and is not
        // cancelled by this call.
        if (subscribedMediaStateDevices.contains(deviceId)) {
            socketKeepers.forEach {
                if (it.type == "ALIAS" && it.deviceId == deviceId) {
                    // This method does not remove the keeper from socketKeepers; only the
                    // listener's onFailure or onClosed does.
                    it.disconnect()
                }
            }
        } else {
            return -2 // 设备未订阅
        }
        return 1
    }

    /**
     * 取消订阅用户账号
     *
     * @return 1：成功； 0：SDK未初始化； -2：用户未订阅； -3：未登录；
     */
    fun unsubscribeUserDeviceState(userId: String): Int {
        if (!IFlyHome.isReady()) {
            return 0
        }
        val token = IFlyHome.getToken()
        if (token.isNullOrEmpty()) {
            return -3
        }
        // Mirrors unsubscribeDeviceMediaState for ACCOUNT keepers matched by user id.
        if (subscribedDeviceStateUsers.contains(userId)) {
            socketKeepers.forEach {
                if (it.type == "ACCOUNT" && it.deviceId == userId) {
                    it.disconnect()
                }
            }
        } else {
            return -2 // 用户账号未订阅
        }
        return 1
    }

    /**
     * Rebuilt on every read from opened ALIAS keepers only; for example, opened keepers for "a"
     * and "b" plus one still connecting for "c" give ["a", "b"].
     */
    val subscribedMediaStateDevices: List<String>
        get() {
            return socketKeepers.filter { it.type == "ALIAS" }
                .map { it.deviceId }
                .toList()
        }

    /**
     * Same as above for ACCOUNT keepers, so the list holds user ids.
     */
    val subscribedDeviceStateUsers: List<String>
        get() {
            return socketKeepers.filter { it.type == "ACCOUNT" }
                .map { it.deviceId }
                .toList()
        }

    fun addSubscribeCallback(callback: SubscribeCallback) {
        callbacks.add(callback)
    }

    fun removeSubscribeCallback(callback: SubscribeCallback) {
        callbacks.remove(callback)
    }

    /**
     * Every method does nothing by default, so a subclass overrides only the events it needs.
     */
    open class SubscribeCallback {
        open fun onUserDeviceStateSubscribed(userId: String) {}
        open fun onDeviceMediaStateSubscribed(deviceId: String) {}
        open fun onUserDeviceStateUnsubscribed(userId: String) {}
        open fun onDeviceMediaStateUnsubscribed(deviceId: String) {}
        open fun onDeviceStateMessage(userId: String, message: String) {}
        open fun onMediaStateMessage(deviceId: String, message: String) {}
    }

}
