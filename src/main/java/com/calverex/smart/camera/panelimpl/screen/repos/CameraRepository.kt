/*
 * Wraps one device's P2P camera session for a screen panel. The camera object is created from
 * devId once, at construction, and each callback-based camera operation (connect, preview, talk,
 * clarity, mute) becomes an Async that resolves a Result pairing a success flag with a code or
 * value, delivered on the UI thread. The repository is also a lifecycle observer: onResume stores
 * the owner and registers the session listener, onPause removes that listener, and onDestroy
 * undoes the event-bus registration made in init. Session status changes and network events clear
 * videoTalkConnected and are forwarded to cameraListener.
 */
package com.calverex.smart.camera.panelimpl.screen.repos

import android.Manifest
import androidx.annotation.RequiresPermission
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.android.base.event.NetWorkStatusEvent
import com.calverex.smart.android.base.event.NetWorkStatusEventModel
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.asynclib.Async
import com.calverex.smart.asynclib.rx.Attaches.Promise
import com.calverex.smart.asynclib.rx.data.Result
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory
import com.calverex.smart.camera.panelimpl.mvvm.BaseRepository
import com.calverex.smart.camera.utils.AppUtils
import com.calverex.smart.camera.utils.SharedPreferencesUtil
import com.calverex.smart.ipc.yuv.monitor.utils.log.L

/**
 * The event-bus registration made in init is undone only in onDestroy, so an instance should be
 * added as an observer of a lifecycle that reaches the destroyed state.
 */
class CameraRepository(
    val devId: String?
) : BaseRepository(), DefaultLifecycleObserver, NetWorkStatusEvent {

    companion object {
        private const val TAG = "ScreenCameraRepository"
    }

    /**
     * Set in onResume and read only by isFront; it stays null until the first onResume.
     */
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * Preferences are scoped by devId, so getVideoNum reads values for this device only.
     */
    private var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * Registered in onResume and removed in onPause, so session changes are only forwarded while
     * resumed. The work hops to the UI thread, so cameraListener receives it there, and any status
     * value clears videoTalkConnected.
     */
    private val mP2pCameraListener = object : AbsP2pCameraListener() {
        override fun onSessionStatusChanged(camera: Any?, sessionId: Int, sessionStatus: Int) {
            super.onSessionStatusChanged(camera, sessionId, sessionStatus)
            ThreadEnv.ui().execute {
                videoTalkConnected = false
                cameraListener?.onSessionStatusChanged(sessionId, sessionStatus)
            }
        }
    }

    /**
     * Nullable sink for session and network notifications; events are dropped while it is unset.
     */
    var cameraListener: ScreenCameraListener? = null
    /**
     * Becomes true only when startVideoTalk succeeds. It is cleared by a failed start,
     * stopVideoTalk, disConnect, any session status change and any network event.
     */
    var videoTalkConnected = false

    /**
     * Null when the factory returns null. In that case connect resolves Result(false, 0), and
     * every other method's safe call on the camera does nothing. The tag is this repository's
     * hashCode.
     */
    private var mThingSmartCamera: IThingSmartCameraP2P<Any>? =
        UICameraFactory.createCameraP2P<Any>(devId)?.apply {
            setCameraTag(this@CameraRepository.hashCode())
        }

    init {
        // Makes onEvent receive network status events; onDestroy undoes this.
        ThingSmartSdk.getEventBus().register(this)
        sharedPreferencesUtil = SharedPreferencesUtil(AppUtils.getContext(), devId)
    }


    /**
     * Success resolves Result(true, 0) and failure resolves Result(false, errCode). A missing
     * camera also yields false with 0, so a 0 code alone does not tell those cases apart. The call
     * runs on the io thread and the result arrives on the UI thread.
     */
    fun connect(): Async<Result<Boolean, Int>> {
        return Async.action(object : Promise<Result<Boolean, Int>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int>>) {
                if (mThingSmartCamera == null) {
                    resolve.resolve(Result(false, 0))
                    return
                }
                mThingSmartCamera?.connect(devId, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(false, errCode))
                    }
                })
            }
        }).actionOn(ThreadEnv.io())
            .nextOnUiThread()
    }

    /**
     * Tears down the business layer first, then the P2P layer. Neither step clears
     * videoTalkConnected or removes the session listener.
     */
    fun destroyP2P() {
        mThingSmartCamera?.destroyCameraBusiness()
        mThingSmartCamera?.destroyP2P()
    }

    /**
     * The flag is cleared at once, before the disconnect outcome is known. Both callbacks are
     * empty, so callers never learn whether the disconnect worked.
     */
    fun disConnect() {
        videoTalkConnected = false
        mThingSmartCamera?.disconnect(object : OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {

            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {

            }
        })
    }

    /**
     * Takes the device's default definition from the SDK camera config. A negative value or a
     * missing config falls back to 4; for example, defaultDefinition -1 gives 4 and 2 gives 2.
     */
    fun getDefaultVideoClarity(): Int {
        ThingIPCSdk.getCameraInstance()?.getCameraConfig(devId)?.let {
            val defaultDefinition = it.defaultDefinition
            return if (defaultDefinition >= 0) defaultDefinition else 4
        }
        return 4
    }

    /**
     * On success the data string is parsed to an Int, so it must be a decimal integer, because
     * toInt throws otherwise; null data gives a null value. On failure the value is 0, not the
     * error code.
     */
    fun getVideoClarity(): Async<Result<Boolean, Int?>> {
        return Async.action(object : Promise<Result<Boolean, Int?>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int?>>) {
                mThingSmartCamera?.getVideoClarity(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                        resolve.resolve(Result(true, data?.toInt()))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(false, 0))
                    }

                })
            }
        }).actionOn(ThreadEnv.io())
            .nextOnUiThread()
    }

    /**
     * The event model is never read, so every event, even a null one, clears the flag and notifies
     * the listener. Unlike the session listener, there is no hop to the UI thread here.
     */
    override fun onEvent(eventModel: NetWorkStatusEventModel?) {
        videoTalkConnected = false
        cameraListener?.onPhoneNetworkAvailable()
    }

    /**
     * Storing the owner here is what lets isFront report RESUMED.
     */
    override fun onResume(owner: LifecycleOwner) {
        mLifecycleOwner = owner
        mThingSmartCamera?.registerP2PCameraListener(mP2pCameraListener)
    }

    /**
     * Unlike connect there is no actionOn(io), so the camera call runs wherever Async.action runs
     * it; only the result is moved to the UI thread. videoTalkConnected is left unchanged.
     */
    fun pauseVideoTalk(): Async<Result<Boolean, Int?>> {
        return Async.action(object : Promise<Result<Boolean, Int?>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int?>>) {
                mThingSmartCamera?.pauseVideoTalk(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(false, errCode))
                    }
                })
            }
        }).nextOnUiThread()
    }

    /**
     * Follows the pauseVideoTalk pattern, with no io scheduling, and does not set
     * videoTalkConnected.
     */
    fun resumeVideoTalk(): Async<Result<Boolean, Int>> {
        return Async.action(object : Promise<Result<Boolean, Int>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int>>) {
                mThingSmartCamera?.resumeVideoTalk(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(false, errCode))
                    }

                })
            }
        }).nextOnUiThread()
    }

    /**
     * The Result's second value is isMuted(), read when the callback fires, on both success and
     * failure. Callers therefore get the camera's current mute state, never an error code.
     */
    fun setMute(@MuteStatus muteState: Int): Async<Result<Boolean, Boolean>> {
        return Async.action(object : Promise<Result<Boolean, Boolean>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Boolean>>) {
                mThingSmartCamera?.setMute(muteState, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result(true, isMuted()))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(false, isMuted()))
                    }
                })
            }
        }).actionOn(ThreadEnv.io())
            .nextOnUiThread()
    }

    /**
     * Success echoes the requested clarity, for example setVideoClarity(4) gives Result(true, 4).
     * Failure puts errCode in the same slot, so check the flag before reading the value as a
     * clarity.
     */
    fun setVideoClarity(clarity: Int): Async<Result<Boolean, Int>> {
        return Async.action(object : Promise<Result<Boolean, Int>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int>>) {
                mThingSmartCamera?.setVideoClarity(clarity, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result(true, clarity))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(false, errCode))
                    }

                })
            }
        }).actionOn(ThreadEnv.io())
            .nextOnUiThread()
    }

    /**
     * Success resolves a code of 0 and failure resolves the error code; the call runs on the io
     * thread and the result arrives on the UI thread.
     */
    fun startAudioTalk(): Async<Result<Boolean, Int?>> {
        return Async.action(object : Promise<Result<Boolean, Int?>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int?>>) {
                mThingSmartCamera?.startAudioTalk(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(false, errCode))
                    }
                })
            }
        }).actionOn(ThreadEnv.io())
            .nextOnUiThread()
    }

    /**
     * The clarity is passed straight to the camera, for example the value returned by
     * getDefaultVideoClarity.
     */
    fun startPreview(clarity: Int): Async<Result<Boolean, Int?>> {
        return Async.action(object : Promise<Result<Boolean, Int?>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int?>>) {
                mThingSmartCamera?.startPreview(clarity, object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(false, errCode))
                    }
                })
            }
        }).actionOn(ThreadEnv.io())
            .nextOnUiThread()
    }

    /**
     * The flag is set inside the callback, before resolve, so it is already updated when the
     * UI-thread result arrives. No io scheduling is applied here.
     */
    fun startVideoTalk(): Async<Result<Boolean, Int?>> {
        return Async.action(object : Promise<Result<Boolean, Int?>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int?>>) {
                mThingSmartCamera?.startVideoTalk(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        videoTalkConnected = true
                        resolve.resolve(Result(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        videoTalkConnected = false
                        resolve.resolve(Result(false, errCode))
                    }
                })
            }
        })
            .nextOnUiThread()
    }

    /**
     * When the camera reports it is not talking, this resolves success without calling stop. With
     * a null camera, null == false is false, so control falls through to a safe call that does
     * nothing.
     */
    fun stopAudioTalk(): Async<Result<Boolean, Int?>> {
        return Async.action(object : Promise<Result<Boolean, Int?>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int?>>) {
                if (mThingSmartCamera?.isTalking == false) {
                    L.i(TAG, "stopAudioTalk is not in talking")
                    resolve.resolve(Result(true, 0))
                    return
                }
                mThingSmartCamera?.stopAudioTalk(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(false, errCode))
                    }
                })
            }
        }).actionOn(ThreadEnv.io())
            .nextOnUiThread()

    }

    /**
     * Success resolves a code of 0 and failure resolves the error code; the call runs on the io
     * thread and the result arrives on the UI thread.
     */
    fun stopPreview(): Async<Result<Boolean, Int?>> {
        return Async.action(object : Promise<Result<Boolean, Int?>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int?>>) {
                mThingSmartCamera?.stopPreview(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(false, errCode))
                    }
                })
            }
        })
            .actionOn(ThreadEnv.io())
            .nextOnUiThread()
    }

    /**
     * The flag is cleared synchronously when the method is called, before the Async runs, so it
     * stays false even if the stop fails.
     */
    fun stopVideoTalk(): Async<Result<Boolean, Int?>> {
        videoTalkConnected = false
        return Async.action(object : Promise<Result<Boolean, Int?>>() {
            override fun call(resolve: Promise.Resolve<Result<Boolean, Int?>>) {
                mThingSmartCamera?.stopVideoTalk(object : OperationDelegateCallBack {
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                        resolve.resolve(Result(true, 0))
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        resolve.resolve(Result(false, errCode))
                    }
                })
            }
        })
            .actionOn(ThreadEnv.io())
            .nextOnUiThread()
    }

    /**
     * Returns false before the first onResume because the owner is still null.
     */
    private fun isFront(): Boolean {
        return mLifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED
    }

    /**
     * Hands the view listener to the camera so the camera can build its view.
     */
    fun generateMonitor(monitor: IRegistorIOTCListener?) {
        mThingSmartCamera?.generateCameraView(monitor)
    }

    /**
     * Reads the int stored under "video_num" for this device, or -1 when it is absent or the
     * preferences are null.
     */
    fun getVideoNum(): Int {
        return sharedPreferencesUtil?.getIntValue("video_num", -1) ?: -1
    }

    /**
     * A null camera counts as not connecting.
     */
    fun isConnecting(): Boolean {
        return mThingSmartCamera?.isConnecting == true
    }


    /**
     * Only a mute value of exactly 1 counts as muted; a null camera gives false.
     */
    fun isMuted(): Boolean {
        return mThingSmartCamera?.mute == 1
    }

    /**
     * A null isTalking, including a null camera, is treated as false.
     */
    fun isTalk(): Boolean {
        return mThingSmartCamera?.isTalking ?: false
    }

    /**
     * Returns the same instance this repository drives, so callers share its session state.
     */
    fun obtainCameraP2P(): IThingSmartCameraP2P<Any>? {
        return mThingSmartCamera
    }

    /**
     * Only the event bus is released here; P2P teardown is left to destroyP2P.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        ThingSmartSdk.getEventBus().unregister(this)
    }

    /**
     * Session changes that happen while paused are not forwarded to cameraListener.
     */
    override fun onPause(owner: LifecycleOwner) {
        mThingSmartCamera?.removeOnP2PCameraListener(mP2pCameraListener)
    }

    /**
     * Returns false when there is no camera or the camera reports failure.
     */
    @RequiresPermission(Manifest.permission.CAMERA)
    fun startVideoCapture(): Boolean {
        return mThingSmartCamera?.startVideoCapture() ?: false
    }

    /**
     * Does nothing when there is no camera.
     */
    fun stopVideoCapture() {
        mThingSmartCamera?.stopVideoCapture()
    }

    /**
     * Returns false when there is no camera.
     */
    fun switchCamera(): Boolean {
        return mThingSmartCamera?.switchCamera() ?: false
    }
}
