package com.calverex.smart.ipc.messagecenter.contract

import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener
import com.calverex.smart.ipc.messagecenter.bean.MJPEGInfoItemBean
import com.calverex.smart.ipc.messagecenter.model.IMediaPlayerModel

/** The MJPEG message viewer: its screen and its model, as CameraMJEPGPresenter uses them. */
interface CameraMJEPGContract {

    interface View {
        fun showLoading()

        fun hideLoading()

        fun showToast(resId: Int)

        fun finishActivity()

        fun updateImages(items: List<MJPEGInfoItemBean>)

        fun turnOnCarousel()

        fun showDownloadDialog()

        fun showDownloadProgress(pos: Int)

        fun hideDownloadDialog()
    }

    interface Model : IMediaPlayerModel {
        fun downloadImageItem(bean: MJPEGInfoItemBean)

        fun downloadVideoItem(videoUrl: String, encrypt: String)

        fun playVideo(videoUrl: String?, startTime: Int, encrypt: String?)

        fun pauseVideo()

        fun resumeVideo()

        fun stopVideo()

        fun playVideoVoice()

        fun stopVideoVoice()

        fun getPlayState(): MJEPGPlayState

        fun isPlaying(): Boolean

        fun shareVideo(playUrl: String?, encryptK: String?)

        fun shareImage(bean: MJPEGInfoItemBean)

        fun startConvertIFrameToImageForVideoMessage(videoUrl: String, encrypt: String)

        fun cancelConvertIFrameToImageForVideoMessage()

        fun cancelDownload()

        fun deleteMsg(id: MutableList<String>)

        fun generateMonitor(monitor: IRegistorIOTCListener?)
    }
}
