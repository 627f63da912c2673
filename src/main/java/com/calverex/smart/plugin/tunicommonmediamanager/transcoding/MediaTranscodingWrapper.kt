/*
 * Cuts a time range out of a local video and re-encodes it as H.264 MP4, scaled down to one of
 * four quality levels. clipVideo validates the range and level, picks an output file, then hands
 * off to transcode, which sizes the frame, picks a bitrate from the output area and starts an
 * asynchronous MediaTranscoding job. Results come back only through the success and fail
 * callbacks: fail codes are 1 for a bad level, 2 for an encoder error and 3 for an unreadable
 * resolution. A single MediaTranscoding instance is shared by all calls until release is called.
 */
package com.calverex.smart.plugin.tunicommonmediamanager.transcoding

import android.content.Context
import android.media.MediaFormat
import android.net.Uri
import android.util.Size

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.plugin.tunicommonmediamanager.bean.VideoClipBean
import com.calverex.smart.plugin.tunicommonmediamanager.utils.checkClipVideoParams
import com.calverex.smart.plugin.tunicommonmediamanager.utils.getVideoInfo
import com.calverex.smart.plugin.tunicommonmediamanager.utils.getVideoResolution
import com.calverex.smart.plugin.tunicommonmediamanager.utils.makeFilePath
import com.calverex.smart.transcode.MediaTranscoding
import com.calverex.smart.transcode.TransformationListener
import com.calverex.smart.transcode.TransformationOptions
import com.calverex.smart.transcode.source.MediaRange
import com.calverex.smart.transcode.stats.TrackTransformationInfo

import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.math.min

class MediaTranscodingWrapper(context: Context) {

    /**
     * The level numbers are the values callers pass in VideoClipBean.level, and the range check in
     * clipVideo relies on them running from 1 to 4 without gaps.
     */
    enum class VideoLevel(val level: Int) {
        Level_480_854_1572(1),  // 480P
        Level_540_960_2128(2),  // 540P
        Level_720_1280_3145(3), // 720P
        Level_1080_1920_3500(4), // 1080P
    }

    companion object {
        const val TAG = "MediaTranscodingWrapper"
    }

    /**
     * Built from the application context so the wrapper does not hold on to an Activity.
     */
    private var mediaTransformer: MediaTranscoding? = MediaTranscoding(context.applicationContext)

    /**
     * Times in params are milliseconds, and the method returns before any encoding has finished.
     */
    fun clipVideo(
        context: Context,
        srcVideoPath: String,
        destDir: String,
        params: VideoClipBean,
        success: (destPath: String, duration: Int) -> Unit,
        fail: (errMsg: String, code: Int) -> Unit,
    ) {
        L.i(
            TAG,
            "clipVideo,level=" + params.level.toInt() + ",path=" + srcVideoPath
                    + ",start=" + params.startTime.toLong() + ",end=" + params.endTime.toLong() + ",destDir=" + destDir
        )

        val videoInfo = getVideoInfo(context, srcVideoPath)
        // An end time past the clip is cut back to the source duration, so asking for 0 to 99999
        // on a 5000 ms video encodes 0 to 5000.
        var realEndTime = params.endTime.toLong()
        if (realEndTime > videoInfo.duration) {
            realEndTime = videoInfo.duration
        }

        // checkClipVideoParams receives fail and reports its own error, so this branch only logs
        // and returns.
        if (!checkClipVideoParams(
                context, srcVideoPath, params.startTime.toLong(),
                realEndTime, fail
            )
        ) {
            L.i(TAG, "clipVideo, params error")
            return
        }

        if (params.level.toInt() < VideoLevel.Level_480_854_1572.level || params.level.toInt() > VideoLevel.Level_1080_1920_3500.level) {
            L.i(TAG, "clipVideo, video level params error")
            fail("video level params error", 1)
            return
        }

        // The file name uses the current time in milliseconds, so two clips started in the same
        // millisecond get the same path.
        val destPathFile = makeFilePath(destDir, "/video_" + System.currentTimeMillis() + ".mp4")
        val destPath = destPathFile?.path ?: ""

        transcode(
            context, srcVideoPath, destPath, params.level.toInt(), params.startTime.toLong(),
            realEndTime, success, fail
        )
    }

    private fun transcode(
        context: Context,
        srcPath: String,
        destPath: String,
        level: Int,
        startTime: Long,
        endTime: Long,
        success: (destPath: String, duration: Int) -> Unit,
        fail: (errMsg: String, code: Int) -> Unit
    ) {
        // Any level outside 1 to 4 would keep these 720x1280 defaults, although clipVideo already
        // rejects such levels.
        var requestW = 720
        var requestH = 1280
        if (level == VideoLevel.Level_480_854_1572.level) {
            requestW = 480
            requestH = 854
        } else if (level == VideoLevel.Level_540_960_2128.level) {
            requestW = 540
            requestH = 960
        } else if (level == VideoLevel.Level_720_1280_3145.level) {
            requestW = 720
            requestH = 1280
        } else if (level == VideoLevel.Level_1080_1920_3500.level) {
            requestW = 1080
            requestH = 1920
        }

        val resolution: Size = getVideoResolution(context, srcPath)
        // A width or height of zero or below means the source could not be read, so no job is
        // started.
        if (resolution.width <= 0 || resolution.height <= 0) {
            L.e(TAG, "clipVideo, get video resolution fail")
            fail("get video resolution fail", 3)
            return
        }

        val videoUri = Uri.parse(srcPath)

        // This id is passed to the transformer and shows up in its callbacks, but it is not
        // returned to the caller.
        val requestId = UUID.randomUUID().toString()

        // The transcoder takes its range in microseconds, so 1500 ms becomes 1500000.
        val sourceRange = MediaRange(
            TimeUnit.MILLISECONDS.toMicros(startTime),
            TimeUnit.MILLISECONDS.toMicros(endTime)
        )

        val options = TransformationOptions.Builder()
            .setSourceMediaRange(sourceRange)
            .setRemoveMetadata(true)
            .build()

        var outWidth: Int
        var outHeight: Int
        // Landscape video: swap the requested bounds
        if (resolution.width >= resolution.height) {
            val temp = requestW
            requestW = requestH
            requestH = temp
        }

        // A source that already fits is kept at its own size without the multiple-of-4 rounding;
        // otherwise it is scaled with its aspect ratio kept. For example, a 1280x720 source at
        // level 1 has bounds of 854x480 after the swap, scale min(0.667, 0.667), giving 853x480,
        // which is then rounded down to 852x480.
        if (resolution.width <= requestW && resolution.height <= requestH) {
            outWidth = resolution.width
            outHeight = resolution.height
        } else {
            val scaled = min(requestW.toFloat() / resolution.width, requestH.toFloat() / resolution.height)
            outWidth = Math.round(resolution.width * scaled)
            outHeight = Math.round(resolution.height * scaled)
            // Align dimensions to a multiple of 4
            outWidth = outWidth / 4 * 4
            outHeight = outHeight / 4 * 4
        }

        // Going on with the example above, 852x480 has an area of 408960, which picks 1572000 bits
        // per second.
        val dstBitRate = getVideoBitrate(outWidth, outHeight)
        L.i(
            TAG, "clipVideo, requestW=" + requestW + ",requestH=" + requestH + ",dstW=" + outWidth + ",dstH=" +
                    outHeight + ",videoW=" + resolution.width + ",videoH=" + resolution.height +
                    ",dstBitrate=" + dstBitRate
        )
        // The frame rate is fixed at 30, and the key-frame interval of 5 is in seconds, as the
        // Android MediaFormat key defines.
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, outWidth, outHeight)
        format.setInteger(MediaFormat.KEY_BIT_RATE, dstBitRate)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5)

        mediaTransformer?.transform(
            requestId, videoUri, destPath, format, null,
            object : TransformationListener {
                override fun onStarted(id: String) {
                    L.i(TAG, "clipVideo $id, start")
                }

                override fun onProgress(id: String, progress: Float) {
                }

                override fun onCompleted(
                    id: String,
                    trackTransformationInfos: List<TrackTransformationInfo>?
                ) {
                    L.i(TAG, "clipVideo $id, complete success")
                    // The duration passed back is the clipped length in milliseconds.
                    success.invoke(destPath, (endTime - startTime).toInt())
                }

                // A cancelled job calls neither success nor fail.
                override fun onCancelled(
                    id: String,
                    trackTransformationInfos: List<TrackTransformationInfo>?
                ) {
                    L.i(TAG, "clipVideo $id, cancel")
                }

                override fun onError(
                    id: String, cause: Throwable?,
                    trackTransformationInfos: List<TrackTransformationInfo>?
                ) {
                    L.i(TAG, "clipVideo $id, error,$cause")
                    fail("transcoding error,$cause", 2)
                }
            }, options
        )
    }

    /**
     * The thresholds are the pixel areas of the four levels: 480x854, 540x960, 720x1280 and
     * 1080x1920. An area above 1080x1920 falls back to 3145000.
     */
    private fun getVideoBitrate(width: Int, height: Int): Int {
        val area = width * height
        if (area <= 518400) {
            if (area <= 409920) {
                return 1572000
            } else {
                return 2128000
            }
        } else if (area <= 921600) {
            return 3145000
        } else if (area <= 2073600) {
            return 3500000
        } else {
            return 3145000
        }
    }

    /**
     * Takes the id the transformer job was started with.
     */
    fun cancelClipVideo(requestId: String) {
        mediaTransformer?.cancel(requestId)
    }

    fun release() {
        // Call this once no more clips are needed, since clipVideo and cancelClipVideo go on using
        // the same instance after it.
        mediaTransformer?.release()
    }

}
