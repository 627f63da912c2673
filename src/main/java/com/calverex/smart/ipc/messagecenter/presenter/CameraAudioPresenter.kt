package com.calverex.smart.ipc.messagecenter.presenter

import android.content.Context
import android.os.Message
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.messagecenter.model.CameraAudioModel
import com.calverex.smart.ipc.messagecenter.model.ICameraAudioModel
import com.calverex.smart.ipc.messagecenter.view.ICameraAudioView
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean

/**
 * The audio message viewer's presenter: plays, pauses and resumes the message's audio on the cloud
 * player and deletes the message, turning the model's handler messages into view calls.
 */
class CameraAudioPresenter(context: Context, devId: String, private val mView: ICameraAudioView) : BasePresenter(context) {
    private val mModel: ICameraAudioModel = CameraAudioModel(context, devId, mHandler)
    private var playing = false
    private var started = false

    /** Plays from the start, pauses while playing, resumes while paused. */
    fun playOrPause(audioUrl: String, encryptKey: String) {
        if (playing) {
            mModel.pauseAudio()
        } else if (started) {
            mModel.resumeAudio()
        } else {
            mModel.playAudio(audioUrl, encryptKey, 0)
        }
    }

    fun deleteMessage(id: String?) {
        val model = mModel as CameraAudioModel
        model.deleteMessage(if (id == null) emptyList() else listOf(id))
    }

    fun queryCloudServiceStatus(devId: String?) {
        (mModel as CameraAudioModel).queryCloudServiceStatus(devId)
    }

    fun getCloudBannerInfo(devId: String?) {
        (mModel as CameraAudioModel).getCloudBannerInfo(devId)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            10100 -> {
                @Suppress("UNCHECKED_CAST")
                (msg.obj as? Map<String, Long>)?.let { mView.updatePlayProgress(it) }
            }
            11001, 11003 -> if (msg.arg1 == 0) {
                started = true
                playing = true
                mView.showAudioPlaying()
            } else {
                mView.showToast(R.string.fail)
            }
            11002 -> if (msg.arg1 == 0) {
                playing = false
                mView.showAudioPause()
            }
            10104, 11004 -> {
                started = false
                playing = false
                mModel.onStopAudio()
                mView.showAudioPause()
            }
            11005 -> if (msg.arg1 == 0) {
                mView.finishActivity()
                mView.deleteMessageSuccess(msg.obj as? String)
            } else {
                mView.deleteMessageFail()
            }
            11006 -> if (msg.arg1 == 0) {
                mView.cloudBanner(msg.obj as? CameraCloudBannerBean)
            }
            11007 -> if (msg.arg1 == 0) {
                mView.cloudServiceStatus(msg.obj as? CloudStatusBean)
            }
        }
        return super.handleMessage(msg)
    }

    override fun onResume() {
        mModel.onResume()
    }

    override fun onPause() {
        if (playing) {
            mModel.pauseAudio()
        }
        mModel.onPause()
    }

    override fun onDestroy() {
        mModel.stopAudio()
        mModel.onDestroy()
        super.onDestroy()
    }
}
