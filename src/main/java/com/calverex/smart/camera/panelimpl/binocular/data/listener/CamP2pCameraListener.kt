/*
 * Relays P2P camera player callbacks to a CamCameraListener on the UI thread. Session status
 * changes are forwarded and also reported as a session-start success event. Each decoded YUV frame
 * forwards its timestamp, and a frame whose size or codec differs from the last one seen also
 * triggers a resolution-change notification.
 */
package com.calverex.smart.camera.panelimpl.binocular.data.listener

import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.camera.camerasdk.bean.ThingVideoFrameInfo
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.panelimpl.binocular.data.repos.CamCameraListener
import com.calverex.smart.camera.utils.event.CameraEventSender
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel
import java.nio.ByteBuffer

class CamP2pCameraListener(
    private val devId: String?,
    private val cameraListener: CamCameraListener?
) : AbsP2pCameraListener() {

    /**
     * Last frame width, height and codec seen. All start at 0, so the first frame with a nonzero
     * size or codec always counts as a change.
     */
    private var curWidth: Int = 0
    private var curHeight: Int = 0
    private var codecId: Int = 0

    override fun receiveFrameDataForMediaCodec(
        avChannel: Int,
        buf: ByteArray,
        length: Int,
        pFrmNo: Int,
        pFrmInfoBuf: ByteArray,
        isIframe: Boolean,
        codecId: Int
    ) {
        // Only forwards to the base class. The codecId parameter here shadows the field of the
        // same name, so the field is left untouched.
        super.receiveFrameDataForMediaCodec(
            avChannel,
            buf,
            length,
            pFrmNo,
            pFrmInfoBuf,
            isIframe,
            codecId
        )
    }

    override fun onSessionStatusChanged(camera: Any, sessionId: Int, sessionStatus: Int) {
        ThreadEnv.ui().execute {
            cameraListener?.onSessionStatusChanged(sessionId, sessionStatus)
        }
        // The event is tagged with this listener's identity hash, not with the session id.
        CameraEventSender.sendSuccessEvent(
            devId,
            CameraNotifyModel.ACTION.SESSION,
            CameraNotifyModel.SUB_ACTION.START,
            System.identityHashCode(this)
        )
    }

    override fun onReceiveFrameYUVData(
        sessionId: Int,
        y: ByteBuffer?,
        u: ByteBuffer?,
        v: ByteBuffer?,
        videoFrameInfo: ThingVideoFrameInfo?,
        camera: Any?
    ) {
        // Frames without info are dropped, so neither their timestamp nor their resolution is
        // forwarded.
        videoFrameInfo ?: return
        onReceiveFrameYUVData(
            sessionId, y, u, v, videoFrameInfo.width, videoFrameInfo.height,
            videoFrameInfo.frameRate, videoFrameInfo.isKeyFrame, videoFrameInfo.timeStamp,
            videoFrameInfo.progress, videoFrameInfo.duration, camera
        )
        // For example, with 0x0 cached, a 1280x720 frame with codec 2 notifies once and caches all
        // three values. Later identical frames notify nothing. A codec-only change still fires,
        // with an unchanged width and height.
        if (curWidth != videoFrameInfo.nWidth || curHeight != videoFrameInfo.nHeight || codecId != videoFrameInfo.codecId) {
            curWidth = videoFrameInfo.nWidth
            curHeight = videoFrameInfo.nHeight
            codecId = videoFrameInfo.codecId
            ThreadEnv.ui().execute {
                cameraListener?.onVideoFrameResolutionChanged(videoFrameInfo.nWidth, videoFrameInfo.nHeight)
            }
        }
    }

    override fun onReceiveFrameYUVData(
        sessionId: Int,
        y: ByteBuffer?,
        u: ByteBuffer?,
        v: ByteBuffer?,
        width: Int,
        height: Int,
        nFrameRate: Int,
        nIsKeyFrame: Int,
        timestamp: Long,
        nProgress: Long,
        nDuration: Long,
        camera: Any?
    ) {
        // Only the timestamp is used. The planes and other frame fields are ignored here.
        ThreadEnv.ui().execute {
            cameraListener?.onVideoFrameTimestampChanged(timestamp)
        }
    }
}
