/*
 * Keeps one peer-to-peer session open to a sweeper device and pulls its map files into a local
 * cache folder. initP2PSDK clears the cache, builds the file-transfer layer and P2P client, and
 * registers for network events and the process lifecycle. connectDeviceByP2P then installs a
 * transfer listener and opens the session, whose handle is handed to the transfer layer.
 * startObserverSweeperDataByP2P stores the callbacks and queries the album; the listing comes back
 * in onP2pResponse, downSweeperFile filters it and starts the download, and each finished file is
 * read and passed to the data callback. Coming back to the foreground, a session change while in
 * the foreground, or the network returning leads to reConnectP2P, which repeats the observe step;
 * deInitP2PSDK tears everything down.
 */
package com.calverex.smart.sweepe.p2p.manager

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.event.NetWorkStatusEvent
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.android.common.task.ThingExecutor
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.p2p.ThingP2PSdk
import com.calverex.smart.p2p.api.IThingP2P
import com.calverex.smart.p2p.callback.IThingP2PCallback
import com.calverex.smart.p2pfiletrans.ThingP2pFileTransManager
import com.calverex.smart.p2pfiletrans.ThingP2pFileTransSDKManager
import com.calverex.smart.p2pfiletrans.api.ThingP2pFileTransInterface
import com.calverex.smart.p2pfiletrans.callback.ThingP2pFileTransListener
import com.calverex.smart.sweepe.p2p.bean.DownloadAlbumFiledBean2
import com.calverex.smart.sweepe.p2p.bean.LocalAlbumData
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PDataCallback
import com.calverex.smart.sweepe.p2p.contact.P2PErrorCode

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SweeperP2P : LifecycleObserver,
    NetWorkStatusEvent {

    private val SWEEPER_P2P_TAG: String = "SweeperP2P"

    private lateinit var mDevId: String
    /**
     * Session handle from the last successful connect; it stays 0 until then and is what
     * disConnect, activeCheck and setSessionId are given.
     */
    var mHandle: Int = 0
    var mIThingP2P: IThingP2P? = null
    var mSweeperP2PCallback: SweeperP2PCallback? = null
    var mSweeperP2PDataCallback: SweeperP2PDataCallback? = null
    var mThingP2pFileTransInterface: ThingP2pFileTransInterface? = null
    private lateinit var sweeperCacheFile:String
    /**
     * Its type value is passed to downSweeperFile as the filter selector when an album listing
     * arrives.
     */
    var mDownloadType: DownloadType = DownloadType.P2PDownloadTypeOnce

    /**
     * Set from each connect call; when it is non-empty, connectBreak is given it before a
     * reconnect or teardown.
     */
    var traceId: String? = ""

    /**
     * True from registration until the first ON_STOP, so the ON_START that follows adding the
     * observer does not count as a return from background.
     */
    private var isFirstRegister = true
    private var isEnterForeground: Boolean = false
    /**
     * Set through stopReconnect; while it is true, foreground, session-change and network events
     * do not reconnect.
     */
    private var isStopReconnect: Boolean = false
    @Volatile private var isSessionChange: Boolean = false
    /**
     * Set when the network drops and cleared by the first "available" event that reconnects, so
     * one outage leads to one reconnect.
     */
    @Volatile private var isNeedReconnect: Boolean = false

    // 初始化监听函数
    fun initP2PSDK(devId: String,context: Context) {
        L.i(SWEEPER_P2P_TAG, "current Version: 4.8.0")
        // Gives a path like <sd>/Sweeper/Cache/map/ with a trailing separator, so filenames can be
        // appended directly in cacheFileFor and downSweeperFile.
        sweeperCacheFile = FileUtil.getSDPath(context)+File.separator+"Sweeper"+File.separator+"Cache"+File.separator+"map"+File.separator
        FileUtil.createDir(sweeperCacheFile)
        val dir = File(sweeperCacheFile)
        // Runs before the devId check, so the cache folder is handled even when no device is
        // given.
        FileUtil.deleteFile(dir)
        // With an empty devId, mDevId stays unset and the transfer interface stays null, so later
        // calls take their not-initialized branches.
        if (devId.isEmpty()) {
            return
        }
        mDevId = devId
        ThingP2pFileTransSDKManager.getBuilder()
            .build()
        mThingP2pFileTransInterface = ThingP2pFileTransManager.getP2pFileTransfer()

        val mIThingUserPlugin = PluginManager.service(IThingUserPlugin::class.java)
        mIThingP2P = ThingP2PSdk.getP2P()
        // The uid of the logged-in user, or null when the user plugin or user is absent.
        mIThingP2P?.init(mIThingUserPlugin?.userInstance?.user?.uid)

        ThingSmartSdk.getEventBus().register(this)
        // Lifecycle observers must be added on the main thread; isFirstRegister is set again here
        // so a re-init also skips the first ON_START.
        GlobalScope.launch(Dispatchers.Main){
            L.i(SWEEPER_P2P_TAG,"add lifecycle Observer, at " + Thread.currentThread().name)
            isFirstRegister = true
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@SweeperP2P)
        }
    }

    //回收P2P资源函数
    fun deInitP2PSDK(devId: String) {
        // The transfer interface serves as the initialized flag; if it is null, nothing was set up
        // and there is nothing to release.
        if (null == mThingP2pFileTransInterface) {
            return
        }
        L.i(SWEEPER_P2P_TAG, "deInitP2PSDK")
        ThingSmartSdk.getEventBus().unregister(this)
        GlobalScope.launch(Dispatchers.Main){
            L.i(SWEEPER_P2P_TAG,"remove lifecycle Observer, at " + Thread.currentThread().name)
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this@SweeperP2P)
        }
        if (!TextUtils.isEmpty(traceId)) {
            L.i(SWEEPER_P2P_TAG, "deInitP2PSDK traceId=$traceId")
            mIThingP2P?.connectBreak(traceId)
        }
        // The order is: destroy the transfer object, close the session handle, shut down the
        // client, clear fields, then shut down the transfer SDK.
        mThingP2pFileTransInterface!!.destroyP2pFileTransfer()
        mIThingP2P?.disConnect(mHandle)
        mIThingP2P?.deInit()
        // Once this is cleared, every public method takes its not-initialized branch until
        // initP2PSDK runs again.
        mThingP2pFileTransInterface = null
        mSweeperP2PCallback = null
        mSweeperP2PDataCallback = null
        ThingP2pFileTransSDKManager.getP2pFileTransSDK().deInitP2pFileTransSDK()
    }

    // 启动P2P
    fun connectDeviceByP2P(devId: String, callback: SweeperP2PCallback?) {
        // Blocks the calling thread for 200 ms before any check is made.
        Thread.sleep(200)
        L.i(SWEEPER_P2P_TAG, "connectDeviceByP2P")
        if (null == mThingP2pFileTransInterface) {
            callback?.onFailure(P2PErrorCode.ErrorIsNoIPC.code.toInt())
            return
        }
        mThingP2pFileTransInterface?.let { it ->
            if (devId.isEmpty()) {
                callback?.onFailure(P2PErrorCode.ErrorIsNoDevice.code.toInt())
                return
            } else {
                it.createP2pFileTransfer(devId, object : ThingP2pFileTransListener() {
                    override fun onFileFinished(
                        event: Int,
                        filename: String,
                        index: Int,
                        errCode: Int
                    ) {
                        L.i(
                            SWEEPER_P2P_TAG,
                            "onFileFinished event=$event filename=$filename index=$index errCode=$errCode"
                        )

                        // A negative code is forwarded to the data callback as a failure; a
                        // positive code is only logged.
                        if (errCode < 0) {
                            if (mSweeperP2PDataCallback != null &&
                                mSweeperP2PDataCallback != null
                            ) {
                                mSweeperP2PDataCallback?.onFailure(errCode)
                            }
                        } else if (errCode == 0) {

                            // A name that resolves outside the cache folder yields null, and the
                            // event is dropped.
                            val file = cacheFileFor(filename) ?: return
                            if (file.exists()) {
                                val type = SweeperP2pUtil.fileType(filename)
                                L.i(SWEEPER_P2P_TAG, "onFileFinished file exists, type=$type")
                                // A type of -1 means the name was not recognized; the file is
                                // removed and no data is delivered.
                                if (type == -1) {
                                    file.delete()
                                    return
                                }
                                if (mSweeperP2PDataCallback != null) {
                                    L.i(
                                        SWEEPER_P2P_TAG,
                                        "onFileFinished sweeperP2PDataCallback not null, receiveData"
                                    )
                                    mSweeperP2PDataCallback?.receiveData(
                                        type, SweeperP2pUtil.fileToByte(devId, type, file)
                                    )
                                }
                            }
                        }
                    }

                    override fun onFileProgress(event: Int, progress: Int, filename: String) {
                        // Only multiples of 5 are logged: 35 is written, 37 is skipped.
                        if (progress % 5 != 0) {
                            return
                        }
                        L.i(SWEEPER_P2P_TAG, "onFileProgress event=$event progress=$progress filename=$filename")
                    }

                    override fun onP2pResponse(event: Int, errCode: Int, s: String?) {
                        L.i(SWEEPER_P2P_TAG, "onP2pResponse event=$event errCode=$errCode")
                        // Parsing the listing and starting downloads are handed to the shared
                        // executor instead of running inside the listener callback.
                        ThingExecutor.getInstance()
                            .submitCallerRunsPolicy {
                                handleP2pResponse(s, this@SweeperP2P, devId, callback)
                            }
                    }

                    override fun onSessionStatusChanged(sessionId: Int, sessionStatus: Int) {
                        L.i(
                            SWEEPER_P2P_TAG,
                            "onSessionStatusChanged sessionId=$sessionId sessionStatus=$sessionStatus"
                        )
                        // A negative status reports a failure, but the reconnect logic below still
                        // runs.
                        if (sessionStatus < 0) {
                            callback?.onFailure(P2PErrorCode.ErrorSessionStatus.code.toInt())
                        }

                        // The reconnect uses the stored mSweeperP2PCallback, not the callback
                        // passed to this call.
                        if (isEnterForeground && !isStopReconnect) {
                            reConnectP2P(mDevId, mSweeperP2PCallback)

                        } else {
                            isSessionChange = true
                        }
                    }
                })
            }
        }

        // Connecting after the listener is created means the session id from onResult goes to a
        // transfer object that already exists.
        connectP2P(devId, callback)
    }

    private fun handleP2pResponse(
        s: String?, p2P: SweeperP2P, devId: String, callback: SweeperP2PCallback?
    ) {
        // The text is parsed as a LocalAlbumData listing; null text or a listing such as
        // {"count":0} leads to ErrorIsNoFile.
        val datas = com.alibaba.fastjson.JSON.parseObject(s, LocalAlbumData::class.java)
        if (datas != null && datas.count > 0) {  // 获取文件列表
            // mDownloadType is read when the response arrives, so it reflects the most recent
            // startObserverSweeperDataByP2P call.
            p2P.downSweeperFile(devId, mDownloadType.type, datas, mSweeperP2PDataCallback)
        } else {    // count <= 0
            callback?.onFailure(P2PErrorCode.ErrorIsNoFile.code.toInt())
        }
    }

    private fun cacheFileFor(filename: String): File? {
        // Both paths are made canonical before comparing. With base /sd/Sweeper/Cache/map and
        // filename ../x.bin, the file resolves to /sd/Sweeper/Cache/x.bin, which lacks the prefix
        // "/sd/Sweeper/Cache/map/", so null is returned; an empty name resolves to the base itself
        // and is refused too.
        val base = File(sweeperCacheFile).canonicalFile
        val file = File(sweeperCacheFile + filename)
        return if (file.canonicalPath.startsWith(base.path + File.separator)) file else null
    }

    private fun connectP2P(devId: String, callback: SweeperP2PCallback?) {
        L.i(SWEEPER_P2P_TAG, "start connect")
        // The returned trace id is stored for connectBreak; the session handle arrives later in
        // onResult.
        traceId = mIThingP2P?.connect(devId, 1, 15000, object : IThingP2PCallback {
            override fun onResult(handle: Int) {
                L.i(SWEEPER_P2P_TAG, "mIThingP2P connect=$handle")
                // A negative handle is an error code and is passed straight to onFailure.
                if (handle < 0) {
                    callback?.onFailure(handle)
                } else {
                    mHandle = handle
                    mThingP2pFileTransInterface?.setSessionId(handle)
                    callback?.onSuccess()
                }
            }
        })
    }

    fun downSweeperFile(
        devId: String, type: Int, datas: LocalAlbumData, callback: SweeperP2PDataCallback?
    ) {

        // Unlike startObserverSweeperDataByP2P, this path reports a missing transfer interface to
        // the callback.
        if (null == mThingP2pFileTransInterface) {
            callback?.onFailure(P2PErrorCode.ErrorIsNoIPC.code.toInt())
            return
        }

        L.i(SWEEPER_P2P_TAG, "start down Sweeper File, devId=$devId")
        val downloadAlbumList = arrayListOf<String>()
        // If items is null or empty, nothing is downloaded and no callback fires.
        datas.items?.let {
            if (it.isNullOrEmpty()) {
                return
            }
            for (filed in it) {
                if (!TextUtils.isEmpty(filed.filename)){
                    val file = cacheFileFor(filed.filename!!) ?: continue
                    // An existing cached copy is removed before filtering, so a file is deleted
                    // even if the current type does not download it again.
                    if (file.exists()) {
                        file.delete()
                    }
                    // Any type other than 0 or 1 adds nothing, so no download starts.
                    when(type){
                        // 获取除 .stream 之外的文件
                        0 -> {
                            if (filed.filename?.endsWith(".stream") == false) {
                                downloadAlbumList.add(filed.filename!!)
                            }
                        }
                        // 只获取草稿地图
                        1 -> {
                            if (filed.filename?.endsWith(".stream") == true) {
                                downloadAlbumList.add(filed.filename!!)
                            }
                        }
                    }
                }
            }
            // Example: items a.bin and b.stream give ["a.bin"] for type 0 and ["b.stream"] for
            // type 1.
            if (downloadAlbumList.size > 0) {
                // The names are wrapped in a bean and serialized as the request body, and files
                // are saved into the cache folder that cacheFileFor checks.
                val jsonString = JSON.toJSONString(DownloadAlbumFiledBean2(downloadAlbumList))
                mThingP2pFileTransInterface!!.startDownloadFiles(
                    SweeperP2pUtil.ALBUM_NAME,
                    sweeperCacheFile,
                    jsonString
                )
            }
        }
    }


    /**
     * 开启观察
     */
    fun startObserverSweeperDataByP2P(
        devId: String,
        downloadType: DownloadType,
        callback: SweeperP2PCallback?,
        callback2: SweeperP2PDataCallback?
    ) {
        L.i(SWEEPER_P2P_TAG, "mIThingP2P startObserverSweeperDataByP2P, devId = ${devId}")
        // Returns without calling either callback when the SDK is not initialized.
        if (null == mThingP2pFileTransInterface) {
            return
        }

        val mDeviceInfo =
            PluginManager.service(IThingDevicePlugin::class.java)?.thingSmartDeviceInstance?.getDev(devId)
        if (null == mDeviceInfo) {
            callback?.onFailure(P2PErrorCode.ErrorIsNoDevice.code.toInt())
            return
        }

        if (!mDeviceInfo.isOnline) {
            callback?.onFailure(P2PErrorCode.ErrorIsOffline.code.toInt())
            return
        }

        // Callbacks are kept only the first time; later calls keep the first pair until
        // deInitP2PSDK clears them, which lets reconnects pass the stored pair back in.
        if (mSweeperP2PCallback == null) {
            mSweeperP2PCallback = callback
        }

        if (mSweeperP2PDataCallback == null) {
            mSweeperP2PDataCallback = callback2
        }

        mDownloadType = downloadType

        // The listing arrives asynchronously in onP2pResponse, so onSuccess below means only that
        // the query was sent.
        val queryHandler = mThingP2pFileTransInterface!!.queryAlbumFile(
            SweeperP2pUtil.ALBUM_NAME
        )
        L.i(SWEEPER_P2P_TAG, "mIThingP2P queryAlbumFile, queryHandler = $queryHandler")

        callback?.onSuccess()
    }

    /**
     * 关闭观察
     */
    fun stopObserverSweeperDataByP2P(callback: SweeperP2PCallback) {
        L.i(
            SWEEPER_P2P_TAG,
            "mITuyaP2P stopObserverSweeperDataByP2P"
        )
        if (null == mThingP2pFileTransInterface) {
            callback?.onFailure(P2PErrorCode.ErrorIsNoIPC.code.toInt())
            return
        }
        // Cancels transfers in progress but leaves the session and the stored callbacks in place.
        mThingP2pFileTransInterface?.cancelUpDownloadFile()
        callback.onSuccess()
    }

    fun checkP2PActive(): Boolean {
        // An activeCheck result of 0 or more counts as connected.
        if (mIThingP2P?.activeCheck(mHandle)!! >= 0) {   // 相等于0也可通信
            return true
        }
        return false
    }

    fun stopReconnect(isStopReconnect: Boolean) {
        this.isStopReconnect = isStopReconnect
    }

    /**
     * 重连
     */

    private fun reConnectP2P(devId: String, callback: SweeperP2PCallback?) {

        // Breaks any pending connect attempt and closes the old handle before opening a new
        // session.
        if (!TextUtils.isEmpty(traceId)) {
            L.i(SWEEPER_P2P_TAG, "connectBreak=$traceId")
            mIThingP2P?.connectBreak(traceId)
        }
        L.i(SWEEPER_P2P_TAG, "disConnect=$mHandle")
        mIThingP2P?.disConnect(mHandle)

        traceId = mIThingP2P?.connect(devId, 1, 15000, object : IThingP2PCallback {
            override fun onResult(handle: Int) {
                L.i(SWEEPER_P2P_TAG, "mIThingP2P reConnectP2P=$handle")
                if (handle < 0) {
                    callback?.onFailure(handle)
                } else {
                    mHandle = handle
                    mThingP2pFileTransInterface?.setSessionId(handle)
                    // Observing restarts only when both callbacks are stored; it waits 500 ms on a
                    // background coroutine, and then onSuccess fires again on the stored callback.
                    if (mSweeperP2PCallback != null && mSweeperP2PDataCallback != null) {
                        GlobalScope.launch {
                            L.i(
                                SWEEPER_P2P_TAG,
                                "mIThingP2P  restartObserverSweeperDataByP2P=$handle, at thread:${Thread.currentThread().name}"
                            )
                                delay(500)
                                startObserverSweeperDataByP2P(
                                    mDevId,
                                    mDownloadType,
                                    mSweeperP2PCallback,
                                    mSweeperP2PDataCallback
                                )
                        }
                    }
                }
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        L.i(SWEEPER_P2P_TAG, "OnLifecycleEvent onEnterBackground")
        // Clearing isFirstRegister here lets the next ON_START count as a return from background.
        isEnterForeground = false
        isFirstRegister = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        L.i(SWEEPER_P2P_TAG, "OnLifecycleEvent onEnterForeground")

        // Reconnects only after a real trip to the background, when a device is set and
        // reconnecting is allowed.
        if (!isFirstRegister && !TextUtils.isEmpty(mDevId) && !isStopReconnect) {
            reConnectP2P(mDevId, mSweeperP2PCallback)
        }
        isEnterForeground = true
    }


    override fun onEvent(eventModel: NetWorkStatusEventModel) {
        if (eventModel.isAvailable) {
            L.i(SWEEPER_P2P_TAG, "onEvent network available")
            // Reconnects on "available" only when an earlier loss was recorded, so repeated
            // available events do not reconnect again.
            if (isNeedReconnect && !TextUtils.isEmpty(mDevId) && !isStopReconnect) {
                isNeedReconnect = false
                reConnectP2P(mDevId, mSweeperP2PCallback)
            }
        } else {
            // On loss, the current handle is closed and the reconnect flag is set for the next
            // available event.
            mIThingP2P?.disConnect(mHandle)
            isNeedReconnect = true
            L.i(SWEEPER_P2P_TAG, "onEvent network not available")
        }
    }
}
