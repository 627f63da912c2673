// Stand-in for the iFlyHome SDK's recorder (com.iflytek.home.sdk.record.Recorder, not served): records the
// phone's microphone for the speaker web page under a tag (16 kHz, mono, 16-bit PCM) on a thread of its own
// and hands each block read to its data callbacks until it is stopped.
package com.iflytek.home.sdk.record

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

class Recorder(val tag: String) {

    fun interface DataCallback {
        fun onData(tag: String, data: ByteArray, length: Int)
    }

    private val callbacks = ArrayList<DataCallback>()
    private var audioRecord: AudioRecord? = null
    private var thread: Thread? = null

    @Volatile
    var isRecording = false
        private set

    fun addDataCallback(callback: DataCallback?) {
        if (callback != null) callbacks.add(callback)
    }

    @SuppressLint("MissingPermission")
    fun startRecording() {
        if (isRecording) return
        val size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            .coerceAtLeast(BLOCK)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, size)
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            return
        }
        audioRecord = record
        record.startRecording()
        isRecording = true
        thread = Thread({
            val buffer = ByteArray(BLOCK)
            while (isRecording) {
                val read = record.read(buffer, 0, buffer.size)
                if (read > 0) {
                    for (callback in ArrayList(callbacks)) callback.onData(tag, buffer.copyOf(read), read)
                } else {
                    Thread.sleep(10)
                }
            }
        }, "iflyhome-recorder").apply { start() }
    }

    fun stopRecording() {
        if (!isRecording) return
        isRecording = false
        thread?.join(1000)
        thread = null
        audioRecord?.run {
            stop()
            release()
        }
        audioRecord = null
    }

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val BLOCK = 1280
    }
}
