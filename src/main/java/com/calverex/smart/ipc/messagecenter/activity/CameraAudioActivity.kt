package com.calverex.smart.ipc.messagecenter.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.messagecenter.presenter.CameraAudioPresenter
import com.calverex.smart.ipc.messagecenter.view.ICameraAudioView
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean

/**
 * An audio message (camera_audio_panel on the older viewers): its audio panel plays, pauses and
 * resumes the message's audio and shows how far it has got; the message can be deleted.
 */
class CameraAudioActivity : BaseCameraMediaActivity(), ICameraAudioView {

    private var presenter: CameraAudioPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var devId = intent.getStringExtra("extra_camera_uuid")
        if (TextUtils.isEmpty(devId)) {
            devId = intent.getStringExtra("devId")
        }
        mDevId = devId
        presenter = CameraAudioPresenter(this, devId.orEmpty(), this)
        binding.messageVideoPanel.root.visibility = View.VISIBLE
        binding.ivMediaController.visibility = View.VISIBLE
        binding.ivMediaController.setOnClickListener { presenter?.playOrPause(playUrl, encryptKey) }
        presenter?.getCloudBannerInfo(devId)
        presenter?.queryCloudServiceStatus(devId)
    }

    override fun deleteMessage(id: String?) {
        presenter?.deleteMessage(id)
    }

    override fun deleteMessageSuccess(msgId: String?) {
    }

    override fun deleteMessageFail() {
        showToast(R.string.fail)
    }

    override fun cloudServiceStatus(cloudBean: CloudStatusBean?) {
        super.cloudServiceStatus(cloudBean)
    }

    override fun cloudBanner(config: CameraCloudBannerBean?) {
        super.cloudBanner(config)
    }

    override fun updatePlayProgress(map: Map<String, Long>) {
        val progress = (map["progress"] ?: 0L).toInt()
        val duration = (map["duration"] ?: 0L).toInt()
        val controller = binding.messageVideoPanel.videoPlayerController
        controller.setProgressMax(duration)
        controller.setProgressBar(progress, 0)
        controller.setPlayProgressTxt(progress, duration)
    }

    override fun showAudioPlaying() {
        binding.ivMediaController.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_media_pause))
    }

    override fun showAudioPause() {
        binding.ivMediaController.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.camera_media_play))
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }
}
