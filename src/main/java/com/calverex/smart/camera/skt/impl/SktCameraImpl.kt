/*
 * A per-device camera facade that wraps a P2P camera from UICameraFactory and sends events to the
 * sync or async office from CameraInfoManager. Each observer is registered twice: here, for
 * status-change callbacks from the camera, and in the manager's shared list. The executor comes
 * from the camera at construction and rides along in every EventMsg. If the factory returns null,
 * the listener and view calls do nothing.
 */
package com.calverex.smart.camera.skt.impl

import com.calverex.smart.android.camera.sdk.ThingIPCSdk
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory
import com.calverex.smart.camera.skt.api.ISktCamera
import com.calverex.smart.camera.skt.api.ThingCameraEvent
import com.calverex.smart.camera.skt.api.ThingCameraStatus
import com.calverex.smart.camera.skt.api.ThingCameraTaskCallback
import com.calverex.smart.camera.skt.api.ThingCameraTaskObserver
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.ICameraHolder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class SktCameraImpl(private val devId: String) : ISktCamera, ICameraHolder {

    companion object {
        /** A camera status change: every registered observer hears it for this device. */
        @JvmStatic
        fun onCameraStatusUpdate(camera: SktCameraImpl, status: com.calverex.smart.android.camera.sdk.bean.CameraStatus?) {
            for (observer in camera.cameraStatusObservers) {
                observer.onCameraStatusUpdate(camera.devId)
            }
        }
    }

    private val cameraStatusObservers: CopyOnWriteArrayList<ThingCameraTaskObserver> by lazy { CopyOnWriteArrayList<ThingCameraTaskObserver>() }

    /**
     * The SDK provider is picked from the device bean looked up by devId, and the factory result
     * may be null.
     */
    private val cameraP2P = UICameraFactory.createCameraP2P<Any>(
        CameraConstant.getSdkProvider(ThingIPCSdk.getHomeProxy().dataInstance.getDeviceBean(devId)),
        devId
    )?.apply {
        // Forward every camera status change to the registered observers
        setCameraStatusUpdateCallback { _ ->
            for (observer in cameraStatusObservers) {
                observer.onCameraStatusUpdate(devId)
            }
        }
    }

    /**
     * This must stay below cameraP2P because setExecutor reads it through getCamera(). That call
     * assigns this.executor, and the initializer then stores the same value. Without a camera, the
     * field stays null until setExecutor is called.
     */
    private var executor: Executor? = cameraP2P?.executor?.also {
        setExecutor(it)
    }

    override fun addTaskObserver(observer: ThingCameraTaskObserver) {
        cameraStatusObservers.addIfAbsent(observer)
        // The manager's list is shared by all devices, so this also makes the observer reachable
        // through CameraInfoManager.notifyObserver.
        CameraInfoManager.addTaskObserver(observer)
    }

    override fun dispatchEvent(event: ThingCameraEvent, params: MutableMap<String, Any?>?, isAsync: Boolean, callback: ThingCameraTaskCallback?) {
        // A null map is replaced by a new empty one, and the same reference goes to both EventMsg
        // and SktImplCallback.
        val workParams = params ?: mutableMapOf()
        with(CameraInfoManager.getOffice(devId, isAsync)) {
            // Inside with, this refers to the office, so the qualified this@SktCameraImpl is
            // needed to pass the camera holder.
            deliver(EventMsg(devId, event, workParams, isAsync, SktImplCallback(callback, devId, event, workParams), this@SktCameraImpl, executor))
        }
    }

    // Connect/preview: 2 = active, 1 = in progress, 0 = idle; record/talk: 1 = active, 0 = idle
    override fun getCameraStatus(status: ThingCameraStatus?): Any {
        // With no camera, every status query returns a fresh Any() rather than a number.
        if (cameraP2P == null) return Any()
        return when (status) {
            ThingCameraStatus.CONNECT -> cameraP2P.cameraStatus.run {
                // isConnected is checked first, so a camera that is connected while still
                // reporting isDoingConnect gives 2, not 1.
                if (isConnected) {
                    2
                } else if (isDoingConnect) {
                    1
                } else {
                    0
                }
            }

            ThingCameraStatus.PREVIEW -> cameraP2P.cameraStatus.run {
                if (isPreview) {
                    2
                } else if (isRequestPreview) {
                    1
                } else {
                    0
                }
            }

            // Unlike the others, MUTE returns the camera's own value unmapped.
            ThingCameraStatus.MUTE -> cameraP2P.mute
            ThingCameraStatus.RECORD -> if (cameraP2P.isRecording) 1 else 0
            ThingCameraStatus.TALK -> if (cameraP2P.isTalking) 1 else 0
            else -> Any()
        }
    }

    override fun removeTaskObserver(observer: ThingCameraTaskObserver) {
        cameraStatusObservers.remove(observer)
        // The manager's list is shared, so this also stops manager notifications for the observer,
        // even if another device's camera still holds it.
        CameraInfoManager.removeTaskObserver(observer)
    }

    override fun setExecutor(executor: Executor) {
        this.executor = executor
        // The executor is also passed to the camera's setSync, on every call, including the one
        // made during construction.
        getCamera()?.setSync(executor)
    }

    override fun addP2PCameraListener(listener: AbsP2pCameraListener?) {
        cameraP2P?.registerP2PCameraListener(listener)
    }

    override fun bindCameraView(view: Any) {
        cameraP2P?.generateCameraView(view)
    }

    override fun getCamera(): IThingSmartCameraP2P<*>? {
        return cameraP2P
    }

    override fun removeP2PCameraListener(listener: AbsP2pCameraListener?) {
        cameraP2P?.removeOnP2PCameraListener(listener)
    }
}
