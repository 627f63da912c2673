/*
 * Reads video metadata through MediaMetadataRetriever, opening the path as a Uri with the given
 * Context, and checks clip ranges against it. getVideoInfo wraps getVideoDuration, and
 * checkClipVideoParams builds on getVideoInfo, so each check opens and releases its own retriever.
 * Read failures are printed and give a duration of 0 or a 0x0 size instead of an exception.
 */
package com.calverex.smart.plugin.tunicommonmediamanager.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Size

import com.calverex.smart.plugin.tunicommonmediamanager.transcoding.VideoInfo

import java.io.IOException

@Throws(IOException::class)
fun getVideoInfo(context: Context, mediaPath: String): VideoInfo {
    val ret = VideoInfo()
    ret.mMediaPath = mediaPath
    ret.duration = getVideoDuration(context, ret.mMediaPath)
    return ret
}

@Throws(IOException::class)
fun getVideoDuration(context: Context, mediaPath: String): Long {
    var duration: Long = 0
    val mmr = MediaMetadataRetriever()
    try {
        try {
            mmr.setDataSource(context, Uri.parse(mediaPath))
            // Duration metadata is in milliseconds. If the key is missing, the !! throws, and the
            // catch below turns that into a returned duration of 0.
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } finally {
        mmr.release()
    }
    return duration
}

/**
 * in millisecond
 */
@Throws(IOException::class)
fun checkClipVideoParams(
    context: Context, src: String,
    startClipMillSec: Long,
    endClipMillSec: Long,
    fail: (String, Int) -> Unit
): Boolean {
    val videoInfo = getVideoInfo(context, src)
    // E.g. with a 5000 ms video, start 6000 fails here, while start 5000 passes and then needs an
    // end above 5000. The end is not compared with the duration here, and both failures report
    // code 1.
    return if (startClipMillSec > videoInfo.duration) {
        fail("startClipMillSec error", 1)
        false
    } else if (startClipMillSec >= endClipMillSec) {
        fail("startClipMillSec >= endClipMillSec", 1)
        false
    } else {

        true
    }
}

fun getVideoResolution(context: Context, mediaPath: String): Size {
    var videoSize = Size(0, 0)
    val mmr = MediaMetadataRetriever()
    try {
        mmr.setDataSource(context, Uri.parse(mediaPath))
        val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        if ((width != null && width.isNotEmpty()) or (height != null && height.isNotEmpty())) {
            val videoWidth = width!!.toInt()
            val videoHeight = height!!.toInt()
            videoSize = Size(videoWidth, videoHeight)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        mmr.release()
    }
    return videoSize
}
