/*
 * Holds mutable capture settings, which default to mono 16-bit PCM from the microphone at 8000 Hz.
 */
package com.calverex.smart.camera.audiomanager.recorder.bean

import android.media.AudioFormat
import android.media.MediaRecorder.AudioSource

/**
 * 录音配置信息
 */
data class AudioRecordConfig(
        var channel: Int = AudioFormat.CHANNEL_IN_MONO,
        var audioSource: Int = AudioSource.MIC,
        var samplingRate: Int = 8000,
        var audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT
) {

    /**
     * Any encoding other than 8-bit PCM reports 16 bits.
     */
    fun bitsPerSample(): Byte = when (audioFormat) {
        AudioFormat.ENCODING_PCM_8BIT -> 8
        AudioFormat.ENCODING_PCM_16BIT -> 16
        else -> 16
    }

}
