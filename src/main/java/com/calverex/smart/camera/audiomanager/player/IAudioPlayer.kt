package com.calverex.smart.camera.audiomanager.player

/** Plays one audio file at a time. */
interface IAudioPlayer {
    fun isPlaying(): Boolean

    fun pausePlaying()

    fun resumePlaying()

    /** Moves to a fraction (0..1) of the file's length. */
    fun seekTo(progress: Float)

    /** Starts the file at filePath; false when it can't be started. */
    fun startPlaying(filePath: String?): Boolean

    fun stopPlaying()
}
