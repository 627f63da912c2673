/*
 * Records microphone audio as raw PCM into a timestamped .wav file, then writes a WAV header at
 * the start of that file when recording stops. Start and resume both hand the same startRecord
 * task to one background thread. There, writeToFile reads AudioRecord buffers into the file stream
 * in a loop until isRecording turns false. Pause only clears that flag, which ends the loop but
 * keeps the AudioRecord and stream open, so a later resume appends to the same file. Elapsed time
 * is summed across recording segments and posted with each audio block to the listener on the main
 * thread, which also hears of audio-focus loss.
 */
package com.calverex.smart.camera.audiomanager.recorder

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.media.AudioRecord
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.annotation.RequiresPermission
import com.tencent.liteav.beauty.g_2
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.camera.audiomanager.recorder.bean.AudioBlock
import com.calverex.smart.camera.audiomanager.recorder.bean.AudioRecordConfig
import com.calverex.smart.camera.audiomanager.recorder.bean.WavHeader
import com.calverex.smart.camera.audiomanager.utils.AudioFileUtils
import com.calverex.smart.camera.utils.AudioUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors

class AudioRecorder(private val context: Context) : IRecorder {

    /**
     * Written on the caller's thread by pause and stop, and read by the loop on the executor
     * thread. Volatile makes the change visible there so the loop exits.
     */
    @Volatile
    private var isRecording = false
    private var isPause = false
    private var audioRecord: AudioRecord? = null
    /**
     * Milliseconds recorded in earlier segments. The current segment's time is added on top,
     * measured from mTimeMillisBase.
     */
    private var mRecorderTimeMillis: Long = 0
    var config: AudioRecordConfig = AudioRecordConfig()
    /**
     * Computed here from the default config and recomputed whenever a new AudioRecord is built, so
     * config changes made before a fresh start take effect.
     */
    private var bufferSizeInBytes = AudioRecord.getMinBufferSize(
        config.samplingRate,
        config.channel,
        config.audioFormat
    )
    private var outputStream: OutputStream? = null
    private var file: File? = null
    /**
     * One thread runs each start or resume task in order, so a resumed loop cannot begin until the
     * previous loop has returned.
     */
    private val executorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var mAudioManager: AudioManager? = null
    private val onAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                L.i(TAG, "AUDIOFOCUS_GAIN")
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                L.i(TAG, "AUDIOFOCUS_LOSS")
                if (isRecording) {
                    onAudioRecordListener?.onAudioFocusLoss()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                L.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT")
                if (isRecording) {
                    onAudioRecordListener?.onAudioFocusLoss()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                L.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            }
        }
    }

    /**
     * Turns the checked FileNotFoundException into an unchecked RuntimeException.
     */
    private fun randomAccessFile(file: File): RandomAccessFile {
        return try {
            RandomAccessFile(file, "rw")
        } catch (e: FileNotFoundException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Names have one-second resolution, so two recordings started in the same second map to the
     * same path.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
    private var mTimeMillisBase = SystemClock.elapsedRealtime()

    private var onAudioRecordListener: OnAudioRecordListener? = null

    fun setOnAudioRecordListener(onAudioRecordListener: OnAudioRecordListener?) {
        this.onAudioRecordListener = onAudioRecordListener
    }

    /**
     * Leaving the recording state adds the segment measured since mTimeMillisBase. For example, a
     * base of 10000 and a current time of 14000 add 4000 ms, and a later 2500 ms segment brings
     * the total to 6500.
     */
    private fun setRecorderState(recording: Boolean) {
        g_2.l("setRecorderState: ", recording, TAG)
        isRecording = recording
        if (!recording) {
            mRecorderTimeMillis += SystemClock.elapsedRealtime() - mTimeMillisBase
        }

    }

    /**
     * If called while already recording, this stops instead. A new AudioRecord, file and stream
     * are made only when none exists, which is after construction or after a stop; after a pause
     * the old ones are reused. The call then blocks inside writeToFile until recording ends.
     */
    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    private fun startRecord() {
        if (isRecording) {
            stopRecording()
            return
        }
        try {
            if (audioRecord == null) {
                bufferSizeInBytes = AudioRecord.getMinBufferSize(
                    config.samplingRate, config.channel, config.audioFormat
                )
                audioRecord = AudioRecord(
                    config.audioSource,
                    config.samplingRate,
                    config.channel,
                    config.audioFormat,
                    bufferSizeInBytes
                )
                file = File(getRecorderPath())
                outputStream = FileOutputStream(file)
                L.i(TAG, "startRecord file: ${file?.absolutePath}, config:${config}")
            }
            // Reset just before the flag turns true, so this segment's time counts from now.
            mTimeMillisBase = SystemClock.elapsedRealtime()
            audioRecord?.startRecording()
            setRecorderState(true)

            writeToFile(
                audioRecord!!,
                bufferSizeInBytes,
                checkNotNull(outputStream)
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Overwrites the first bytes of the file with a header sized from the file's current length.
     * Returns false only when no file was ever created.
     */
    private fun writeWavHeader(): Boolean {
        val file = file ?: return false
        val randomAccessFile = randomAccessFile(file)
        randomAccessFile.seek(0)
        val wavHeader = WavHeader(config, file.length())
        randomAccessFile.write(wavHeader.toBytes())
        randomAccessFile.close()
        return true
    }

    /**
     * The loop in writeToFile sees the cleared flag and returns after its current read. The
     * AudioRecord itself is not stopped here.
     */
    override fun pauseRecording() {
        L.i(TAG, "pauseRecording")
        isPause = true
        setRecorderState(false)
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    override fun resumeRecording() {
        L.i(TAG, "resumeRecording")
        // A resume works only after a pause, so repeated resume calls submit at most one task.
        if (isPause) {
            isPause = false
            executorService.submit { runResumeRecord(this) }
        }
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    override fun startRecording(context: Context): Boolean {
        AudioUtils.dispose(context,null)
        L.i(TAG, "startRecording")
        if (mAudioManager == null) {
            mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        mAudioManager?.requestAudioFocus(
            onAudioFocusChangeListener,
            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        )
        // Each new recording starts its elapsed time from zero. This returns true as soon as the
        // task is queued, and failures on the background thread are not reported here.
        mRecorderTimeMillis = 0
        executorService.submit { runStartRecord(this) }
        return true
    }

    override fun stopRecording(): String? {
        L.i(TAG, "stopRecording")
        AudioUtils.choiceAudioModel(context)
        mAudioManager?.abandonAudioFocus(onAudioFocusChangeListener)
        // Clears the recording flag so the background loop ends, and adds the final segment's
        // time.
        pauseRecording()
        try {
            audioRecord?.stop()
            audioRecord?.release()
            audioRecord = null
            outputStream?.flush()
            outputStream?.close()
            outputStream = null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        // Returns the file path on success. Returns null if flushing, closing or writing the
        // header throws an IOException, or if no file exists.
        val success = try {
            writeWavHeader()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return if (success) file?.absolutePath else null

    }

    interface OnAudioRecordListener {

        fun onAudioFocusLoss()

        fun onRecordingProgressUpdate(timeMillis: Long, block: AudioBlock)
    }

    @Throws(IOException::class)
    fun writeToFile(
        audioRecord: AudioRecord,

        pullSizeInBytes: Int,

        outputStream: OutputStream
    ) {
        // One buffer is reused for every read, and it is the same object handed to the listener.
        val audioBlock = AudioBlock(ByteArray(pullSizeInBytes))
        while (isRecording) {
            val readSize = audioRecord.read(audioBlock.bytes, 0, pullSizeInBytes)
            // Every error code is negative; a short read writes only the bytes it read.
            if (readSize < 0) {
                continue
            }
            // Progress is posted to the main thread and the flag is rechecked there, because
            // recording may have stopped before the post runs.
            mainHandler.post {
                if (isRecording) {
                    val millis =
                        mRecorderTimeMillis + (SystemClock.elapsedRealtime() - mTimeMillisBase)
                    onAudioRecordListener?.onRecordingProgressUpdate(millis, audioBlock)
                }
            }
            outputStream.write(audioBlock.bytes, 0, readSize)
        }
    }

    /**
     * The path lies under the recorder directory from AudioFileUtils and is named from the current
     * time.
     */
    private fun getRecorderPath(): String {
        return AudioFileUtils.getRecorderDir(context) + File.separator + simpleDateFormat.format(
            Date()
        ) + ".wav"
    }

    companion object {
        const val TAG = "AudioRecorder"

        /**
         * Both entry points run the same startRecord. Whether it creates a new file depends only
         * on whether audioRecord is null.
         */
        @JvmStatic
        fun runResumeRecord(recorder: AudioRecorder) {
            recorder.startRecord()
        }

        @JvmStatic
        fun runStartRecord(recorder: AudioRecorder) {
            recorder.startRecord()
        }
    }
}
