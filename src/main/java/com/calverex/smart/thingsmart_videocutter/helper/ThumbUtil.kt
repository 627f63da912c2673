package com.calverex.smart.thingsmart_videocutter.helper

import android.content.Context
import android.media.MediaMetadataRetriever

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.asynclib.schedulers.ThreadEnv

/** Makes the cutter's thumbnail strip: frames of the video written to the cache, one by one, off the main thread. */
class ThumbUtil(private val context: Context) {
    @Volatile
    private var stopped = false

    /**
     * On an IO thread: the key frame at 0, gap, 2 * gap ... ms, count frames, each written to a file and handed to
     * callback with its index. A frame the video does not give is left out; stop() ends the run.
     */
    fun getThumb(path: String, gap: Int, count: Int, callback: (String, Int) -> Unit) {
        stopped = false
        ThreadEnv.io().execute {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                for (index in 0 until count) {
                    if (stopped) break
                    val frame = retriever.getFrameAtTime(index * gap * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: continue
                    val file = getFile(frame, context) ?: continue
                    callback(file.absolutePath, index)
                }
            } catch (e: RuntimeException) {
                L.e(TAG, "thumbnails of $path: ${e.message}")
            } finally {
                retriever.release()
            }
        }
    }

    fun stop() {
        stopped = true
    }

    fun release() {
        stop()
    }

    companion object {
        private const val TAG = "ThumbUtil"
    }
}
