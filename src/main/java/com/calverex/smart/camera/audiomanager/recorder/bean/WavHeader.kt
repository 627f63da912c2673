/*
 * Builds the 44-byte header of a PCM WAV file from a recording config and the file's full length.
 * toBytes derives the rates and sizes, and wavFileHeader lays them out as RIFF, fmt and data
 * chunks. Each multi-byte field is written little-endian.
 */
package com.calverex.smart.camera.audiomanager.recorder.bean

import android.media.AudioFormat

/**
 * @param totalAudioLength 包含 44 字节头在内的总字节长度
 */
class WavHeader(var config: AudioRecordConfig, var totalAudioLength: Long) {

    /**
     * For example, 8000 Hz mono 16-bit with totalAudioLength 1044 gives a byteRate of 16000 and a
     * data chunk of 1000 bytes. Its RIFF size is 1036, which counts everything after the first 8
     * header bytes.
     */
    fun toBytes(): ByteArray? {
        //采样频率
        val longSampleRate = config.samplingRate.toLong()
        // Any channel mask other than CHANNEL_IN_MONO is written as two channels.
        val channels = if (config.channel == AudioFormat.CHANNEL_IN_MONO) 1 else 2
        // This value feeds both the sample-width field and block align, so an unlisted encoding is
        // described as 16-bit.
        val bitsPerSample = config.bitsPerSample()
        //数据传输速率
        val byteRate = longSampleRate * channels * bitsPerSample / 8
        //一共的音频字节长度（去掉 44 字节头）
        val totalAudioLen = totalAudioLength - 44
        //一共的数据长度 = 一共的音频长度 + 36
        val totalDataLen = totalAudioLen + 36
        // totalDataLen RI FF 的后的总长
        return wavFileHeader(
                totalAudioLen,
                totalDataLen,
                longSampleRate,
                channels,
                byteRate,
                bitsPerSample
        )
    }

    private fun wavFileHeader(
            totalAudioLen: Long,
            totalDataLen: Long,
            longSampleRate: Long,
            channels: Int,
            byteRate: Long,
            bitsPerSample: Byte
    ): ByteArray {
        // Each Long field keeps only its low 32 bits, taken through shifts and 0xff masks. The fmt
        // chunk size is fixed at 16 and the format tag at 1. Block align is bytes per sample times
        // channels, which is 2 for 16-bit mono.
        return byteArrayOf( // RIFF
                'R'.code.toByte(),
                'I'.code.toByte(),
                'F'.code.toByte(),
                'F'.code.toByte(),
                (totalDataLen and 0xffL).toByte(),
                (totalDataLen shr 8 and 0xffL).toByte(),
                (totalDataLen shr 16 and 0xffL).toByte(),
                (totalDataLen shr 24 and 0xffL).toByte(),  //WAVE
                'W'.code.toByte(),
                'A'.code.toByte(),
                'V'.code.toByte(),
                'E'.code.toByte(),  //fmt
                'f'.code.toByte(),
                'm'.code.toByte(),
                't'.code.toByte(),
                ' '.code.toByte(),  //块大小
                16,
                0,
                0,
                0,  //编码方式 1 为 PCM 编码格式
                1,
                0,  //通道数
                channels.toByte(),
                0,  //采样率，每个通道的播放速度
                (longSampleRate and 0xffL).toByte(),
                (longSampleRate shr 8 and 0xffL).toByte(),
                (longSampleRate shr 16 and 0xffL).toByte(),
                (longSampleRate shr 24 and 0xffL).toByte(),  //音频数据传送速率,采样率*通道数*采样深度/8
                (byteRate and 0xffL).toByte(),
                (byteRate shr 8 and 0xffL).toByte(),
                (byteRate shr 16 and 0xffL).toByte(),
                (byteRate shr 24 and 0xffL).toByte(),  // 确定系统一次要处理多少个这样字节的数据，确定缓冲区，通道数*采样位数
                (bitsPerSample / 8 * channels).toByte(),
                0,  //每个样本的数据位数
                bitsPerSample,
                0,  //Data
                'd'.code.toByte(),
                'a'.code.toByte(),
                't'.code.toByte(),
                'a'.code.toByte(),
                (totalAudioLen and 0xffL).toByte(),
                (totalAudioLen shr 8 and 0xffL).toByte(),
                (totalAudioLen shr 16 and 0xffL).toByte(),
                (totalAudioLen shr 24 and 0xffL).toByte()
        )
    }

}
