/*
 * Plays a message's audio clip on the shared cloud video player. The play, pause, resume and stop
 * calls forward to cloudVideo and post each outcome to mHandler under its own code. A P2P listener
 * registered in onResume reports progress and duration. The stored progress lets the two-argument
 * playAudio continue from the last reported position, and onStopAudio resets it so the next play
 * starts from the beginning.
 */
package com.calverex.smart.ipc.messagecenter.model

import android.content.Context
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.camerasdk.thingplayer.callback.AbsP2pCameraListener
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationCallBack
import com.calverex.stencil.utils.MessageUtil
import java.util.HashMap

class CameraAudioModel(ctx: Context?, devId: String, handler: SafeHandler?) : BaseMediaPlayerModel(ctx, devId, handler), ICameraAudioModel {
    /**
     * Registered in onResume and removed by the base onPause, so progress reaches the handler only
     * between those calls.
     */
    private val listener: AbsP2pCameraListener = object : AbsP2pCameraListener() {
        override fun onReceiveAudioBufferData(
            nSampleRate: Int,
            nChannelNum: Int,
            nBitWidth: Int,
            nTimeStamp: Long,
            progress: Long,
            duration: Long
        ) {
            // A report with both values at 0 is skipped, so it neither resets the stored position
            // nor reaches the handler.
            if (progress == 0L && duration == 0L) {
                return
            }
            // toInt keeps only the low 32 bits of each Long, while the map below still carries the
            // full Long values.
            mProgress = progress.toInt()
            mDuration = duration.toInt()
            // Posted as code 10100 with a two-entry map keyed progress and duration, for example
            // progress 5000 and duration 30000.
            val map: MutableMap<String, Long> = HashMap(2)
            map["progress"] = progress
            map["duration"] = duration
            mHandler.sendMessage(MessageUtil.getMessage(10100, 0, map))
        }
    }

    override fun playAudio(audioUrl: String, encryptKey: String, progress: Int) {
        // Starts from the caller's position instead of mProgress, and leaves mProgress unchanged
        // until the listener reports again.
        cloudVideo?.playAudio(
            audioUrl,
            progress,
            encryptKey,
            object : OperationCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                    mHandler.sendMessage(MessageUtil.getMessage(11001, 0, data))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                    ScanHelperUtils.sendMessage(errCode, 11001, 1, mHandler)
                }
            }, object : OperationCallBack {
                // This second callback calls audioClose before posting 10104 on both success and
                // failure.
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                    cloudVideo?.audioClose()
                    mHandler.sendMessage(MessageUtil.getMessage(10104, 0, data))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                    cloudVideo?.audioClose()
                    ScanHelperUtils.sendMessage(errCode, 10104, 1, mHandler)
                }
            }
        )
    }

    override fun playAudio(audioUrl: String, encryptKey: String) {
        // Resumes at the last reported position, for example 12000 after a report of progress
        // 12000. After onStopAudio this is 0, so playback starts over.
        cloudVideo?.playAudio(
            audioUrl,
            mProgress,
            encryptKey,
            object : OperationCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                    mHandler.sendMessage(MessageUtil.getMessage(11001, 0, data))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                    ScanHelperUtils.sendMessage(errCode, 11001, 1, mHandler)
                }
            }, object : OperationCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                    cloudVideo?.audioClose()
                    mHandler.sendMessage(MessageUtil.getMessage(10104, 0, data))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                    cloudVideo?.audioClose()
                    ScanHelperUtils.sendMessage(errCode, 10104, 1, mHandler)
                }
            }
        )
    }

    override fun pauseAudio() {
        // pauseAudio, resumeAudio and stopAudio each post their own code (11002, 11003 and 11004),
        // with 0 on success or through ScanHelperUtils on failure.
        cloudVideo?.pauseAudio(
            object : OperationCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                    mHandler.sendMessage(MessageUtil.getMessage(11002, 0, data))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                    ScanHelperUtils.sendMessage(errCode, 11002, 1, mHandler)
                }
            }
        )
    }

    override fun resumeAudio() {
        cloudVideo?.resumeAudio(
            object : OperationCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                    mHandler.sendMessage(MessageUtil.getMessage(11003, 0, data))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                    ScanHelperUtils.sendMessage(errCode, 11003, 1, mHandler)
                }
            }
        )
    }

    override fun stopAudio() {
        cloudVideo?.stopAudio(
            object : OperationCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?, camera: Any?) {
                    mHandler.sendMessage(MessageUtil.getMessage(11004, 0, data))
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int, camera: Any?) {
                    ScanHelperUtils.sendMessage(errCode, 11004, 1, mHandler)
                }
            }
        )
    }

    override fun onResume() {
        cloudVideo?.registorOnP2PCameraListener(listener)
    }

    override fun onStopAudio() {
        // Only the position is cleared; mDuration keeps the last reported length.
        mProgress = 0
    }

    companion object {
        const val TAG = "CameraAudioModel"
    }
}
