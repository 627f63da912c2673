package com.calverex.smart.ipc.messagecenter.model

/** An audio message's player on the cloud player, as CameraAudioModel plays it. */
interface ICameraAudioModel : IMediaPlayerModel {
    fun playAudio(audioUrl: String, encryptKey: String, progress: Int)

    fun playAudio(audioUrl: String, encryptKey: String)

    fun pauseAudio()

    fun resumeAudio()

    fun stopAudio()

    /** The audio came to its end or was stopped: the next play starts from the beginning. */
    fun onStopAudio()
}
