/*
 * Manages one camera connection for a floating picture-in-picture window, keyed by the device id
 * given at construction. The init block looks up the device record and creates the P2P camera
 * object, using the camera business service when it is registered and the IPC SDK camera instance
 * otherwise. onResume and onPause attach and detach a single frame-and-status listener. Session
 * status changes reach sessionStatusCallback on the main thread. onDestroy unregisters the
 * listener, drops the callback, releases the service's reference for this device and destroys the
 * camera business and the P2P session.
 */
package com.calverex.smart.camera.floatwindow.pip

import android.os.Handler
import android.os.Looper
import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.api.MicroContext
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.ipc.panel.api.AbsCameraBizService
import com.calverex.smart.modular.annotation.ThingOptionalApi
import com.calverex.smart.sdk.bean.DeviceBean
import java.nio.ByteBuffer

@ThingOptionalApi(types = [AbsCameraBizService::class])
class CameraFloatModel(devId: String) : CameraFloatContract.Model() {

    //当前devId
    private val devId: String = devId
    /**
     * Receives the raw session status on the main thread; it is set to null in onDestroy.
     */
    var sessionStatusCallback: ((status: Int) -> Unit)? = null

    /**
     * Stays null if neither the service nor the SDK camera instance is available, so every call on
     * it is null-safe.
     */
    private var mThingSmartCamera: IThingSmartCameraP2P<Any>? = null
    private var mDeviceBean: DeviceBean? = null
    /**
     * Main-looper handler used to move session status callbacks off the SDK's callback thread.
     */
    internal val mHandler = Handler(Looper.getMainLooper())

    init {
        // Must run before the camera is created, because getSdkProvider reads mDeviceBean to
        // choose the provider.
        mDeviceBean = ScanHelperUtils.getDeviceBean2(devId)
        val microService =
            MicroContext.findServiceByInterface(AbsCameraBizService::class.java.name) as? AbsCameraBizService
        if (microService != null) {
            // Passes null as the last argument. onDestroy later calls CameraP2PInsideDecrease with
            // the same devId, and only when the service is found again.
            mThingSmartCamera =
                microService.createCameraP2PInside(getSdkProvider(), devId, null)
        } else {
            val camera = ThingIPCSdk.getCameraInstance()
            if (camera != null) {
                mThingSmartCamera = camera.createCameraP2P(devId)
            }
        }
    }

    override fun onDestroy() {
        // The listener is removed before the callback is cleared, so no new status events are
        // queued. A status already posted to mHandler then finds a null callback and does nothing.
        mThingSmartCamera?.removeOnP2PCameraListener(listener)
        sessionStatusCallback = null
        val microService =
            MicroContext.findServiceByInterface(AbsCameraBizService::class.java.name) as? AbsCameraBizService
        if (microService != null) {
            microService.CameraP2PInsideDecrease(this.devId)
        }
        mThingSmartCamera?.destroyCameraBusiness()
        mThingSmartCamera?.destroyP2P()
    }

    fun disconnect() {
        mThingSmartCamera?.disconnect(null)
    }

    override fun generateMonitor(monitorView: Any?) {
        mThingSmartCamera?.generateCameraView(monitorView)
    }

    override fun getDeviceBean(): DeviceBean? {
        return mDeviceBean
    }

    override fun getSdkProvider(): Int {
        return CameraConstant.getSdkProvider(mDeviceBean)
    }

    override fun onPause() {
        mThingSmartCamera?.removeOnP2PCameraListener(listener)
    }

    override fun onResume() {
        mThingSmartCamera?.registerP2PCameraListener(listener)
    }

    /**
     * Created after the init block by property initialization order, which is fine because init
     * never touches it.
     */
    private val listener = (object : AbsP2pCameraListener() {
        override fun onReceiveFrameYUVData(
            sessionId: Int,
            y: ByteBuffer?,
            u: ByteBuffer?,
            v: ByteBuffer?,
            videoFrameInfo: ThingVideoFrameInfo?,
            camera: Any?
        ) {
            // Frames with no frame info are dropped. Otherwise the frame's fields are unpacked and
            // passed to the overload that takes them as separate arguments.
            videoFrameInfo?.let {
                onReceiveFrameYUVData(
                    sessionId,
                    y,
                    u,
                    v,
                    it.width,
                    it.height,
                    it.frameRate,
                    it.isKeyFrame,
                    it.timeStamp,
                    it.progress,
                    it.duration,
                    camera
                )
            }
        }

        override fun onSessionStatusChanged(camera: Any?, sessionId: Int, sessionStatus: Int) {
            // Reads sessionStatusCallback when the posted block runs, not when the event arrives,
            // so a callback cleared in between is not invoked.
            mHandler.post {
                sessionStatusCallback?.invoke(sessionStatus)
            }
        }
    })
}
