/*
 * Runs one device's intercom call screen. It follows the call state reported by the call SDK,
 * connects to the camera over P2P, starts and stops the remote preview and two-way audio, and
 * switches the phone's own camera uplink on and off. Lifecycle callbacks and UI actions call into
 * CameraRepository. The repository's asynchronous finish callbacks write results back into private
 * MutableLiveData fields that the screen observes. Session status changes return through
 * ScreenCameraListener and can trigger a reconnect. initData must run before any preview starts,
 * because startPreview returns early when no clarity has been published.
 */
package com.calverex.smart.camera.panelimpl.screen

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.api.MicroContext
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.call.module.api.ThingCallSDK
import com.calverex.smart.call.module.api.bean.ThingCall
import com.calverex.smart.call.module.api.bean.ThingTargetState
import com.calverex.smart.call.module.api.ui.ICallInterface
import com.calverex.smart.call.module.api.ui.ICallInterfaceListener
import com.calverex.smart.call.module.api.util.L
import com.calverex.smart.camera.base.utils.DeviceInfoUtils
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection
import com.calverex.smart.camera.panelimpl.base.vm.BaseMQTTViewModel
import com.calverex.smart.camera.panelimpl.screen.bean.CameraOperaStatus
import com.calverex.smart.camera.panelimpl.screen.bean.ThingCallUIState
import com.calverex.smart.camera.panelimpl.screen.bean.VideoPlayerStatus
import com.calverex.smart.camera.panelimpl.screen.bean.VideoTalkStatus
import com.calverex.smart.camera.panelimpl.screen.repos.CameraRepository
import com.calverex.smart.camera.panelimpl.screen.repos.ScreenCameraListener
import com.calverex.smart.camera.utils.ActivityUtils
import com.calverex.smart.camera.utils.PermissionUtils
import com.calverex.smart.ipc.panel.api.AbsCameraStateService
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.stencil.component.media.MediaUtils
import com.calverex.stencil.component.media.PlayMediaEnum
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One instance acts as the lifecycle observer, the repository's camera listener and the call SDK's
 * ICallInterface, so all call and stream state for one device id lives here.
 */
class ScreenCameraViewModel(
    mDevId: String,
    val lifecycle: Lifecycle,
) : BaseMQTTViewModel(mDevId), DefaultLifecycleObserver, ScreenCameraListener,
    ICallInterface {

    /**
     * Set after a reconnect triggered by a session status. While it is set, a further unrecognised
     * status ends the call instead of retrying. startPreview and disConnect clear it.
     */
    private var isReConnect = false

    /**
     * Decides video or voice behaviour in initData and callUpdate. accept overwrites it with the
     * user's answer.
     */
    var isVideoCall: Boolean = true

    private val _isSupportPTZ = MutableLiveData<Boolean>()
    private val _isSupportDeviceVolume = MutableLiveData<Boolean>()
    private val _getDeviceVolume = MutableLiveData<Int>()
    /**
     * Holds the last clarity applied or requested. 65535 is the value used for voice calls, and
     * startPreview and changePlay handle it separately.
     */
    private var currentClarity: Int = 4
    private val _getClarity = MutableLiveData<Int>()
    private val _connectStatus = MutableLiveData<VideoPlayerStatus>()
    private val _getAudioTalkStatus = MutableLiveData<CameraOperaStatus>()
    private val _getSpeakerStatus = MutableLiveData<CameraOperaStatus>()
    private val _getMobileCameraStatus = MutableLiveData<VideoTalkStatus>()

    /**
     * First accessed in the init block, so the repository exists before any lifecycle callback
     * arrives.
     */
    private val mCameraRepos: CameraRepository by lazy {
        CameraRepository(mDevId)
    }

    private val _callUiState = MutableLiveData<ThingCallUIState>()
    val callUiState: LiveData<ThingCallUIState> = _callUiState

    /**
     * Carries repository failure codes that the UI shows as a toast.
     */
    private val _errorStatus = MutableLiveData<Int>()
    private val _callBusyStatus = MutableLiveData<String>()

    /**
     * True once startVideoTalk has succeeded. It is copied into every VideoTalkStatus this class
     * posts.
     */
    private var isVideoConnect = false
    /**
     * True while local camera capture is running.
     */
    private var isOpenCamera = false
    /**
     * Set when closeCamera paused the video talk, so that doOpenCamera resumes that talk instead
     * of leaving it paused.
     */
    private var isVideoPause = false

    /**
     * setListener assigns this field and interfaceListener the same value.
     */
    private var listener: ICallInterfaceListener? = null
    private var interfaceListener: ICallInterfaceListener? = null


    private var call: ThingCall? = null

    /**
     * 是否已接受通话
     */
    private var isAccept = false

    /**
     * 是否挂断
     */
    private var isHangUp = false

    /**
     * When true, disConnect leaves the repository's P2P link open. initData sets it from the call
     * extra or when this device is already shown on a screen camera.
     */
    private var isKeepConnect = false

    val isSupportPTZ: LiveData<Boolean>
        get() = _isSupportPTZ

    /**
     * Resolved once on first read. It is empty when the home proxy or the device bean is missing.
     */
    val deviceName: String by lazy {
        val bean = ThingIPCSdk.getHomeProxy()?.dataInstance?.getDeviceBean(mDevId)
        bean?.name ?: ""
    }

    // Guards against starting a second video talk / audio talk while one is pending
    private val isVideoCalling = AtomicBoolean(false)
    private val isAudioCalling = AtomicBoolean(false)

    /**
     * Registers both this class and the repository with the lifecycle. Setting cameraListener
     * routes the repository's session status changes back to onSessionStatusChanged.
     */
    init {
        lifecycle.addObserver(this)
        mCameraRepos.apply {
            cameraListener = this@ScreenCameraViewModel
            lifecycle.addObserver(this)
            lifecycle.currentState == Lifecycle.State.RESUMED
        }
    }

    @SuppressLint
    fun doOpenCamera() {
        // Starts capture only when it is not already running, and resumes a paused video talk. The
        // posted status is built at once from the current flags, not from the resume result.
        val videoTalkStatus = VideoTalkStatus()
        if (!isOpenCamera) {
            isOpenCamera = mCameraRepos.startVideoCapture()
        }
        if (isVideoPause) {
            mCameraRepos.resumeVideoTalk()
                .finish { result ->
                    if (result.success) {
                        isVideoPause = false
                    } else {
                        _errorStatus.value = result.failure
                    }
                }
        }
        videoTalkStatus.run {
            connect = isVideoConnect
            result = isOpenCamera
        }
        _getMobileCameraStatus.postValue(videoTalkStatus)
    }

    @SuppressLint
    fun openCamera(mContext: Context) {
        // Without camera permission this only requests it. This method does not open the camera
        // after the permission is granted.
        if (PermissionUtils.hasCameraPermission(mContext)) {
            doOpenCamera()
        } else {
            PermissionUtils.requestPermission(mContext, Manifest.permission.CAMERA, 12)
        }
    }

    fun connectCameraChannel() {
        L.i(
            TAG,
            "connectCameraChannel isOpenCamera=${isOpenCamera} isVideoTalkConnected = ${mCameraRepos.videoTalkConnected}"
        )
        // Starts the uplink only when capture is running, no video talk is connected and no start
        // is pending. isVideoCalling is cleared in the callback whatever the result, so a failed
        // attempt can be tried again.
        if (isOpenCamera && !mCameraRepos.videoTalkConnected && !isVideoCalling.get()) {
            isVideoCalling.compareAndSet(false, true)
            mCameraRepos.startVideoTalk().finish { result ->
                isVideoCalling.compareAndSet(true, false)
                isVideoConnect = result.success
                val status = VideoTalkStatus()
                status.enable = true
                status.connect = isVideoConnect
                status.result = isOpenCamera
                _getMobileCameraStatus.postValue(status)
            }
        }
    }

    /**
     * Pauses rather than stops the video talk so that doOpenCamera can resume it. Capture stops
     * only after a successful pause. On failure the flags stay as they are and the code goes to
     * errorToast.
     */
    private fun closeCamera() {
        mCameraRepos.pauseVideoTalk().finish { result ->
            if (result.success) {
                isVideoPause = true
                isOpenCamera = false
                mCameraRepos.stopVideoCapture()
                _getMobileCameraStatus.postValue(VideoTalkStatus().apply {
                    connect = isVideoConnect
                    this.result = false
                })
            } else {
                _errorStatus.value = result.failure
            }
        }
    }

    /**
     * Toggles the phone camera on the UI thread.
     */
    fun changeCamera(mContext: Context) {
        ThreadEnv.ui().execute {
            if (!isOpenCamera) {
                openCamera(mContext)
                // The uplink is opened only while P2P is connected. connectCameraChannel does
                // nothing if openCamera did not start capture, for example when permission was
                // still missing.
                if (mCameraRepos.isConnecting()) {
                    connectCameraChannel()
                }
            } else {
                closeCamera()
            }
        }
    }

    fun chooseCamera() {
        ThreadEnv.ui().execute {
            mCameraRepos.switchCamera()
        }
    }

    /**
     * A view that is not an IRegistorIOTCListener is passed on as null.
     */
    fun generateMonitor(view: Any) {
        mCameraRepos.generateMonitor(view as? IRegistorIOTCListener)
    }

    fun startPreview() {
        isReConnect = false
        // The status is set synchronously, so this must run on the main thread, as the repository
        // callbacks here also assume.
        _connectStatus.value = VideoPlayerStatus.STREAM_LOADING
        if (call?.outgoing == true) {
            _callUiState.postValue(ThingCallUIState.CALLING)
        }
        // With no clarity published yet, this leaves only the loading status and starts no
        // preview.
        currentClarity = _getClarity.value ?: return
        // Any clarity other than 65535 is replaced by the repository default; for example, a
        // stored 2 becomes defaultVideoClarity. 65535 is passed through unchanged.
        if (currentClarity != 65535) {
            currentClarity = defaultVideoClarity
            _getClarity.value = currentClarity
        }
        mCameraRepos.startPreview(currentClarity).finish { result ->
            if (result.success) {
                _connectStatus.value = VideoPlayerStatus.PREVIEW_START
            } else {
                _connectStatus.value = VideoPlayerStatus.STREAM_ERROR
            }
        }
    }

    /**
     * 开始对讲，若SDK没有录音权限，会申请录音权限；
     *
     * @param mContext [Context]
     */
    fun startTalk(mContext: Context) {
        if (mCameraRepos.isTalk()) {
            return
        }
        if (PermissionUtils.hasRecordPermission()) {
            // isAudioCalling blocks a second start while one is pending. The same
            // CameraOperaStatus object is posted disabled first and posted again, re-enabled with
            // the result and error code, when the call finishes.
            if (!isAudioCalling.get()) {
                isAudioCalling.compareAndSet(false, true)
                val operaStatus = CameraOperaStatus()
                operaStatus.enable = false
                _getAudioTalkStatus.postValue(operaStatus)
                mCameraRepos.startAudioTalk().finish { result ->
                    isAudioCalling.compareAndSet(true, false)
                    operaStatus.enable = true
                    operaStatus.result = result.success
                    operaStatus.errorCode = result.failure
                    _getAudioTalkStatus.postValue(operaStatus)
                }
            }
        } else {
            PermissionUtils.requestPermission(mContext, Manifest.permission.RECORD_AUDIO, 11)
        }
    }

    fun stopTalk() {
        // Disables the talk control until the stop request completes.
        val operaStatus = CameraOperaStatus()
        operaStatus.enable = false
        // Uses value rather than postValue, so the disabled state is visible before the stop
        // request is made; this requires the main thread.
        _getAudioTalkStatus.value = operaStatus
        mCameraRepos.stopAudioTalk().finish { result ->
            operaStatus.enable = true
            operaStatus.result = !result.success
            _getAudioTalkStatus.postValue(operaStatus)
        }
    }

    /**
     * 设置清晰度；
     *
     * 若不可转换清晰度时，提示用户；
     */
    fun setVideoClarity(clarity: Int) {
        mCameraRepos.setVideoClarity(clarity).finish { result ->
            if (result.success) {
                currentClarity = result.failure
                _getClarity.value = currentClarity
            } else {
                // On failure the previous clarity is published again, so observers revert to the
                // last working value.
                _getClarity.value = currentClarity
                _errorStatus.value = result.failure
            }
        }
    }

    /**
     * 设置静音模式；
     *
     * @param muteState 0 关闭静音 / 1 开启静音
     */
    fun setMute(muteState: Int) {
        // Disables the speaker control while the request runs.
        val operaStatus = CameraOperaStatus()
        _getSpeakerStatus.postValue(operaStatus.apply { enable = false })
        mCameraRepos.setMute(muteState).finish { _ ->
            operaStatus.enable = true
            // The result is read back from the repository's mute state after the call finishes,
            // whether the call succeeded or not.
            operaStatus.result = mCameraRepos.isMuted()
            _getSpeakerStatus.postValue(operaStatus)
        }
    }

    /**
     * 释放资源；
     */
    private fun disConnect() {
        // Always drops the phone camera channel and notifies the listener. The P2P link itself is
        // closed only when isKeepConnect is false.
        L.i(TAG, "disConnect isKeepConnect----$isKeepConnect")
        isReConnect = false
        disConnectCameraChannel()
        if (!isKeepConnect) {
            mCameraRepos.disConnect()
        }
        listener?.onDisconnect()
    }

    private fun disConnectCameraChannel() {
        // Resets every uplink flag before stopping, so a later doOpenCamera starts capture fresh
        // instead of resuming.
        isOpenCamera = false
        isVideoPause = false
        mCameraRepos.stopVideoCapture()
        isVideoConnect = false
        mCameraRepos.stopVideoTalk()
            .finish { }
    }

    /**
     * True only when keepConnect is set and the camera state service reports this device as
     * previewing. It is false when that service is absent.
     */
    private fun isKeepPreview(): Boolean {
        return isKeepConnect && MicroContext.getServiceManager().findServiceByInterface<AbsCameraStateService>(
            AbsCameraStateService::class.java.name
        )?.isCameraPreviewing(mDevId) ?: false
    }

    fun initData() {
        // PTZ support is read from the MQTT camera. Device volume support and level come from
        // fixed helpers that report false and 0.
        _isSupportPTZ.value = queryPtzSupport()
        _isSupportDeviceVolume.value = hasDeviceVolumeSupport()
        _getDeviceVolume.value = fetchDeviceVolume()

        mCameraRepos.obtainCameraP2P()

        // Video calls start at the repository default clarity and voice calls start at 65535.
        // startPreview depends on this value being present.
        currentClarity = if (isVideoCall) {
            defaultVideoClarity
        } else {
            65535
        }
        _getClarity.value = currentClarity

        // Reports the UI launch to the call service, with this instance as the call interface.
        call?.let {
            ThingCallSDK.getCallModelService()?.launchUISuccess(it, this)
        }
        // Outgoing calls show an initiating state. Any other case, including a null call, starts
        // the ring and shows RINGING.
        _callUiState.value =
            if (call?.outgoing == true) {
                if (isVideoCall) {
                    ThingCallUIState.INITIATING_VIDEO
                } else {
                    ThingCallUIState.INITIATING_VOICE
                }
            } else {
                startRing()
                interfaceListener?.onRing()
                ThingCallUIState.RINGING
            }
        // A missing or non-Boolean extra counts as false.
        isKeepConnect = call?.extra?.get("keepConnect") as? Boolean ?: false
        val inPreviewDevId = ActivityUtils.getInScreenCameraDeviceId()
        L.i(TAG, "inPreviewDevId :$inPreviewDevId")
        // The link is also kept when the screen camera already shows this same device id.
        if (!isKeepConnect && !TextUtils.isEmpty(inPreviewDevId) && inPreviewDevId == mDevId) {
            L.i(TAG, "inPreviewDevId true")
            isKeepConnect = true
        }
    }

    private fun connectDevice() {
        // If P2P is already connected, this goes straight to preview. Otherwise it connects first
        // and starts preview only on success.
        if (!mCameraRepos.isConnecting()) {
            _connectStatus.value = VideoPlayerStatus.P2P_CONNECTING
            mCameraRepos.connect().finish { result ->
                if (result.success) {
                    _connectStatus.value = VideoPlayerStatus.P2P_CONNECTED
                    startPreview()
                } else {
                    val errorCode = result.failure
                    // These three codes show DEVICE_BUSY, the same mapping that
                    // onSessionStatusChanged uses. Any other code shows CONNECT_ERROR.
                    if (errorCode == -23 || errorCode == -104 || errorCode == -113) {
                        _connectStatus.value = VideoPlayerStatus.DEVICE_BUSY
                    } else {
                        _connectStatus.value = VideoPlayerStatus.CONNECT_ERROR
                    }
                }
            }
        } else {
            _connectStatus.value = VideoPlayerStatus.P2P_CONNECTED
            startPreview()
        }
    }

    fun stopPreview() {
        // A failed stop leaves the connect status unchanged.
        mCameraRepos.stopPreview().finish { result ->
            if (result.success) {
                _connectStatus.value = VideoPlayerStatus.PREVIEW_STOP
            }
        }
    }

    fun setPointDirection(direction: PTZDirection) {
        // Publishes the direction's dpValue under the ptz_control code. Nothing happens when the
        // MQTT camera or its PTZ manager is absent.
        getMMQTTCamera()?.ptzManager?.publishDps(PTZ_CONTROL, direction.dpValue, null)
    }

    fun stopPTZ() {
        getMMQTTCamera()?.ptzManager?.publishDps(PTZ_STOP, true, null)
    }

    /**
     * Reports false when the camera or its PTZ manager is missing.
     */
    private fun queryPtzSupport(): Boolean {
        return getMMQTTCamera()?.ptzManager?.querySupportByDPCode(PTZ_CONTROL) ?: false
    }

    private fun hasDeviceVolumeSupport(): Boolean {
        return false
    }

    private fun fetchDeviceVolume(): Int {
        return 0
    }

    /**
     * Read from the repository on every access.
     */
    val defaultVideoClarity: Int get() = mCameraRepos.getDefaultVideoClarity()

    val videoClarity: LiveData<Int> get() = _getClarity

    val deviceVolume: LiveData<Int> get() = _getDeviceVolume

    val isSupportDeviceVolume: LiveData<Boolean> get() = _isSupportDeviceVolume

    val connectStatus: LiveData<VideoPlayerStatus> get() = _connectStatus

    val errorToast: LiveData<Int> get() = _errorStatus

    val mobileCameraStatus: LiveData<VideoTalkStatus> get() = _getMobileCameraStatus

    val audioTalkStatus: LiveData<CameraOperaStatus> get() = _getAudioTalkStatus

    val speakerStatus: LiveData<CameraOperaStatus> get() = _getSpeakerStatus

    /**
     * Only updates the LiveData; nothing is sent to the device here.
     */
    fun setDeviceVolume(value: Int) {
        _getDeviceVolume.value = value
    }

    /**
     * Indicates that the session status changed
     */
    override fun onSessionStatusChanged(sessionId: Int, sessionStatus: Int) {
        // -23, -104 and -113 show DEVICE_BUSY. -105 and -3 always reconnect. Any other status
        // reconnects once, and on a repeat while isReConnect is still set it reports
        // onConnect(false) and disconnects.
        when (sessionStatus) {
            -23, -104, -113 -> {
                _connectStatus.value = VideoPlayerStatus.DEVICE_BUSY
            }

            -105, -3 -> {
                //断开重连
                connectDevice()
                isReConnect = true
            }

            else -> {
                if (isReConnect) {
                    listener?.onConnect(false)
                    disConnect()
                } else {
                    connectDevice()
                    isReConnect = true
                }
            }
        }
    }

    override fun setCall(call: ThingCall?) {
        this.call = call
    }

    override fun getCall(): ThingCall? {
        return call
    }

    /**
     * 挂断
     */
    fun hangUp() {
        // Recording the hang-up stops onDestroy from sending a second hangupClick.
        isHangUp = true
        isAccept = false
        interfaceListener?.hangupClick()
    }

    /**
     * SDK状态会话回调
     *
     * @param call 当前会话信息
     */
    override fun callUpdate(call: ThingCall) {
        // Stores the latest call, then maps its target state to a UI state.
        this.call = call
        L.i(TAG, "call.targetState --" + call.targetState)
        when (call.targetState) {
            // 对方接受
            ThingTargetState.ANSWER, ThingTargetState.ALREADY_ANSWERED -> {
                // An answer that arrives while P2P is not connected is ignored, and the UI state
                // stays unchanged.
                if (!isConnect()) {
                    return
                }
                // Unmutes the speaker once answered and, for video calls, opens the uplink.
                setMute(0)
                _callUiState.postValue(ThingCallUIState.ANSWERED)
                if (isVideoCall) {
                    connectCameraChannel()
                }
            }

            ThingTargetState.OTHER_ANSWERED -> {
                _callUiState.postValue(ThingCallUIState.OTHER_ANSWERED)
            }

            // BUSY is the only target state that also tears down the connection.
            ThingTargetState.BUSY -> {
                _callUiState.postValue(ThingCallUIState.BUSY)
                disConnect()
            }

            // Rejected
            ThingTargetState.ALREADY_REJECTED -> {
                _callUiState.postValue(ThingCallUIState.ALREADY_REJECTED)
            }

            ThingTargetState.CANCEL -> {
                _callUiState.postValue(ThingCallUIState.CANCEL)
            }

            ThingTargetState.HANG_UP, ThingTargetState.STOP -> {
                _callUiState.postValue(ThingCallUIState.STOP)
            }

            ThingTargetState.ERROR -> {
                _callUiState.postValue(ThingCallUIState.ERROR)
            }

            else -> {}
        }
    }

    override fun callStart(call: ThingCall) {

    }

    /**
     * 当对方挂断呼叫
     *
     * @param call 当前会话信息
     */
    override fun callCancel(call: ThingCall) {
        // Posts the target device's name to callBusyStatus, or an empty string when the lookup
        // fails.
        L.i(TAG, "callCancel :" + call.targetId)
        DeviceInfoUtils.getDeviceBean(call.targetId, object : DeviceInfoUtils.GetDeviceBeanCallback {
            override fun success(bean: DeviceBean?) {
                // The name comes from the home data instance, looked up by target id, rather than
                // from the bean passed to success.
                val bean1 = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(call.targetId)

                _callBusyStatus.postValue(bean1?.name ?: "")
            }

            override fun failed(errorMessage: String?, errorCode: String?) {
                _callBusyStatus.postValue("")
            }

        })
    }

    /**
     * Passing null clears both listener fields.
     */
    override fun setListener(listener: ICallInterfaceListener?) {
        this.listener = listener
        L.d(TAG, "setInterfaceListener $listener")
        this@ScreenCameraViewModel.interfaceListener = listener
    }

    override fun getListener(): ICallInterfaceListener? {
        return listener
    }

    /**
     * 接受语音视频通话
     *
     * @param mContext 语音时不需要传该参数
     * @param video true: 视频通话 false: 语音通话
     */
    fun accept(mContext: Context, video: Boolean) {
        // Stops the ring, notifies the listener and records the choice.
        L.i(TAG, "accept is video :$video")
        _callUiState.postValue(ThingCallUIState.CALLING)
        stopRing()
        interfaceListener?.acceptClick()
        isAccept = true
        isVideoCall = video
        // A voice answer switches clarity to 65535 and closes any open phone camera. A video
        // answer opens the camera or requests permission.
        if (!video) {
            setVideoClarity(65535)
            if (isOpenCamera) {
                closeCamera()
            }
        } else {
            openCamera(mContext)
        }
    }

    private fun startRing() {
        //打开默认的扬声器播放
        try {
            // Exceptions from playback are swallowed, so a failed ring does not interrupt
            // initData.
            MediaUtils.playMedia(
                MicroContext.getApplication(),
                true,
                true,
                PlayMediaEnum.DOORBELL
            )
        } catch (e: Exception) {
        }
    }

    private fun stopRing() {
        MediaUtils.stopMedia(MicroContext.getApplication())
    }

    override fun onDestroy(owner: LifecycleOwner) {

        L.i(TAG, "onDestroy call ${call?.targetState} , isHangUp $isHangUp")
        // Skips hangupClick when already hung up, or when the call is incoming with target state
        // UNKNOWN.
        if (!isHangUp && !(call?.outgoing == false && call?.targetState == ThingTargetState.UNKNOWN)) {
            interfaceListener?.hangupClick()
        }
        disConnect()
        mCameraRepos.destroyP2P()

        // The view-destroyed notice goes out before the listener and call are cleared.
        listener?.onViewDestroy()
        setListener(null)
        setCall(null)
    }

    override fun onPause(owner: LifecycleOwner) {
        L.d(TAG, "onPause")
        // Mutes and stops talk and preview but keeps the P2P link, so onResume can go straight to
        // preview through connectDevice.
        setMute(1)
        stopTalk()
        stopPreview()
    }

    override fun onResume(owner: LifecycleOwner) {
        L.d(TAG, "onResume")
        connectDevice()
    }

    /**
     * Stops only the ring and the uplink; preview and the P2P link are handled by onPause and
     * onDestroy.
     */
    override fun onStop(owner: LifecycleOwner) {
        L.d(TAG, "onStop")
        stopRing()
        disConnectCameraChannel()
    }

    /**
     * Maps the call SDK timeout to the TIMEOUT UI state.
     */
    override fun timeout() {
        _callUiState.postValue(ThingCallUIState.TIMEOUT)
    }

    /**
     * This callback is shown as NETWORK_ERROR.
     */
    override fun onPhoneNetworkAvailable() {
        _callUiState.postValue(ThingCallUIState.NETWORK_ERROR)
    }

    fun changeMute() {
        setMute(if (mCameraRepos.isMuted()) 0 else 1)
    }

    /**
     * Toggles clarity. From any other value it moves to 65535, and from 65535 it moves back to
     * lastClarity; for example, 4 becomes 65535 and 65535 becomes the lastClarity passed in.
     */
    fun changePlay(lastClarity: Int) {
        setVideoClarity(if (currentClarity != 65535) 65535 else lastClarity)
    }

    fun changeTalk(mContext: Context) {
        if (mCameraRepos.isTalk()) {
            stopTalk()
        } else {
            startTalk(mContext)
        }
    }

    fun isConnect(): Boolean {
        return mCameraRepos.isConnecting()
    }

    /**
     * 判断是否能切换清晰度
     *
     * @return true 支持切换 false 不支持
     */
    fun isEnableClarity(): Boolean {
        // A stream count of 1 or -1 disables switching. Any other count, including 0, allows it.
        val videoNum = mCameraRepos.getVideoNum()
        return videoNum != 1 && videoNum != -1
    }

    /**
     * Null when the home proxy, the user or the head picture is missing.
     */
    val userIcon: Uri?
        get() = ThingIPCSdk.getHomeProxy()?.getUserInstance()?.user?.headPic?.let { Uri.parse(it) }

    val callBusyStatus: LiveData<String> get() = _callBusyStatus

    fun isHangUp(): Boolean = isHangUp

    fun setHangUp(isHangUp: Boolean) {
        this.isHangUp = isHangUp
    }

    fun isAccept(): Boolean = isAccept

    fun setAccept(isAccept: Boolean) {
        this.isAccept = isAccept
    }

    companion object {

        private const val TAG = "ScreenCameraViewModel"

        /**
         * Data point codes used by setPointDirection, stopPTZ and queryPtzSupport.
         */
        private const val PTZ_CONTROL = "ptz_control"
        private const val PTZ_STOP = "ptz_stop"
    }
}
