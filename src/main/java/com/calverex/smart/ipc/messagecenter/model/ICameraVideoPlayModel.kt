package com.calverex.smart.ipc.messagecenter.model

import com.calverex.smart.camera.camerasdk.thingplayer.callback.IRegistorIOTCListener

/** The video message player's model: playing, voice, saving and sharing the clip, and its message. */
interface ICameraVideoPlayModel : IMediaPlayerModel {
    fun playVideo(videoUrl: String, startTime: Int, encryptKey: String)

    fun pauseVideo()

    fun resumeVideo()

    fun stopVideo()

    fun playVideoVoice()

    fun stopVideoVoice()

    fun isPlaying(): Boolean

    fun isVoicePlaying(): Boolean

    fun isDownloading(): Boolean

    fun getPlayState(): CameraVideoPlayModel.CloudPlayState?

    fun downloadVideo(playUrl: String, encryptKey: String?)

    fun cancelDownload()

    fun shareVideo(playUrl: String, encryptKey: String?)

    fun cancelShareVideo()

    fun generateMonitor(monitor: IRegistorIOTCListener)

    fun deleteMessage(ids: List<String>)

    fun queryCloudServiceStatus(devId: String?)

    fun getCloudBannerInfo(deviceId: String?)
}
