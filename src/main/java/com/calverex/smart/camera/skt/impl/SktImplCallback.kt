package com.calverex.smart.camera.skt.impl

import com.calverex.smart.camera.skt.api.ITaskObserver
import com.calverex.smart.camera.skt.api.ThingCameraEvent
import com.calverex.smart.camera.skt.api.ThingCameraTaskCallback
import com.calverex.smart.camera.utils.L

/**
 * 描述: ITaskObserver 实现类，将任务事件转发给业务层回调以及 CameraInfoManager 中的观察者。
 */
class SktImplCallback(
    var callback: ThingCameraTaskCallback?,
    val devId: String,
    val event: ThingCameraEvent,
    val params: Map<String, Any?>
) : ITaskObserver {

    /**
     * Set when a task ends with code -4001, and nothing in this class resets it, so from then on
     * later nonzero ends are dropped while code 0 still passes.
     */
    private var isTimeOut = false

    override fun deletePlaybackBegin(devId: String?) {
        L.i("SktCamera", "deletePlaybackBegin: devId=$devId")
        // Playback events reach only the observers in CameraInfoManager; the business callback
        // hears only begin and finish.
        CameraInfoManager.notifyObserver { ob -> ob.deletePlaybackBegin(devId) }
    }

    override fun downloadPlaybackBegin(devId: String?) {
        L.i("SktCamera", "downloadPlaybackBegin: devId=$devId")
        CameraInfoManager.notifyObserver { ob -> ob.downloadPlaybackBegin(devId) }
    }

    override fun downloadPlaybackProgress(devId: String?, progress: Int) {
        L.i("SktCamera", "downloadPlaybackProgress: devId=$devId, progress=$progress")
        CameraInfoManager.notifyObserver { ob -> ob.downloadPlaybackProgress(devId, progress) }
    }

    override fun onTaskBegin(devId: String?, event: ThingCameraEvent?, params: MutableMap<String, Any>?) {
        L.i("SktCamera", "task begin: event=$event, params=$params, devId=$devId, Thread=${Thread.currentThread().name}")
        // The business callback is told before the shared observers, so it sees the start first.
        callback?.onBegin()
        CameraInfoManager.notifyObserver { ob -> ob.onTaskBegin(devId, event, params) }
    }

    override fun onTaskEnd(devId: String?, event: ThingCameraEvent?, params: Map<String, Any>?, code: Int, data: Any?) {
        L.i("SktCamera", "task end: event=$event, params=$params, devId=$devId, code=$code, data=$data, Thread=${Thread.currentThread().name}")
        // Success is forwarded every time, even after a timeout.
        if (0 == code) {
            callback?.onFinish(code, data)
            CameraInfoManager.notifyObserver { ob -> ob.onTaskEnd(devId, event, params, code, data) }
        } else {
            // 超时 (-4001) 之后不再转发失败结果
            if (!isTimeOut) {
                // The check runs before the flag is set, so the -4001 failure itself is still
                // delivered once; for example, codes -4001 then -1 give one onFinish(-4001) and no
                // onFinish(-1).
                callback?.onFinish(code, data)
                CameraInfoManager.notifyObserver { ob -> ob.onTaskEnd(devId, event, params, code, data) }
            }
            if (code == -4001) {
                isTimeOut = true
            }
        }
    }

    override fun playbackBegin(devId: String?) {
        L.i("SktCamera", "playbackBegin: devId=$devId")
        CameraInfoManager.notifyObserver { ob -> ob.playbackBegin(devId) }
    }

    /**
     * This is only logged; no observer or callback hears of a status update.
     */
    override fun onCameraStatusUpdate(devId: String?) {
        L.i("SktCamera", "onCameraStatusUpdate: devId=$devId")
    }

}
