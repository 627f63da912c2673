/*
 * Answers media queries for a plugin bridge: it reads image info from a local path, content URI or
 * web URL, reads video metadata from a local file, and saves a local video into the photo album.
 * Results go back through a channel callback or a success lambda. Errors go through a fail lambda
 * that carries a TUNIPluginError and a message. Remote images are fetched first by the lazily
 * built DownloadHelper, then read by the same companion helper that handles local images.
 */
package com.calverex.smart.plugin.tuniimagepickermanager

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil
import com.calverex.android.universal.base.ITUNIChannelCallback
import com.calverex.android.universal.base.TUNIResultUtil
import com.calverex.android.universal.base.ThingPluginResult
import com.calverex.smart.album.extend.duration
import com.calverex.smart.album.extend.mimeType
import com.calverex.smart.album.utils.AlbumUtils
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import com.calverex.smart.plugin.tuniimagepickermanager.bean.GetImageInfoParams
import com.calverex.smart.plugin.tuniimagepickermanager.bean.GetVideoInfoParams
import com.calverex.smart.plugin.tuniimagepickermanager.bean.ImageInfoCB
import com.calverex.smart.plugin.tuniimagepickermanager.bean.SaveVideoParams
import com.calverex.smart.plugin.tuniimagepickermanager.bean.VideoInfoCB
import com.calverex.smart.plugin.tuniimagepickermanager.extend.imageOrientation
import com.calverex.smart.plugin.tuniimagepickermanager.extend.imageSize
import com.calverex.smart.plugin.tuniimagepickermanager.extend.mimeType
import com.calverex.smart.plugin.tuniimagepickermanager.utils.DownloadHelper
import java.io.File

class TUNIImagePickerManagerKT(private val context: Context) {
    /**
     * Built only on first use, which happens only when getImageInfo gets a web URL.
     */
    private val mDownloadHelper: DownloadHelper by lazy{
        DownloadHelper(context)
    }

    /**
     * Returns 0 for an empty path, a missing path, a directory or any exception; otherwise bytes
     * divided by 1024, so 2560 bytes gives 2.5.
     */
    private fun getFileSizeKB(filePath: String?):Float{
        if (TextUtils.isEmpty(filePath)){
            return 0f
        }
        try {
            val file = File(filePath!!)
            if (file.exists() && file.isFile) {
                // 获取文件大小，并转换为KB
                return (file.length() / 1024.0).toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0f
    }

    private fun getVideoMetaData(path:String): VideoMetaData {
        val extractor = MediaExtractor()
        extractor.setDataSource(path)
        // Only track index 0 is read, so width, height and frame rate come from whichever track
        // the container lists first.
        val mMediaFormat = extractor.getTrackFormat(0)
        extractor.release()//释放
        return if (mMediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)){
            val frameRate = mMediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
            // The microsecond duration is divided by 1,000,000 in Long arithmetic before
            // multiplying, so 2,500,000 µs at 30 fps gives 2 × 30 = 60 frames.
            val frames =
                mMediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000000 * frameRate//视频总帧数
            VideoMetaData(
                mMediaFormat.getInteger(MediaFormat.KEY_WIDTH),
                mMediaFormat.getInteger(MediaFormat.KEY_HEIGHT),
                frames,
                frameRate,
            )
        } else {
            // With no frame-rate key, the constructor's default values are used for the frame
            // count and frame rate.
            VideoMetaData(
                mMediaFormat.getInteger(MediaFormat.KEY_WIDTH),
                mMediaFormat.getInteger(MediaFormat.KEY_HEIGHT),
            )
        }
    }

    fun getImageInfo(params: GetImageInfoParams, callback: ITUNIChannelCallback<ThingPluginResult<ImageInfoCB>>?, fail: (error: TUNIPluginError, msg: String) -> Unit) {
        if (TextUtils.isEmpty(params.src)) {
            fail(
                TUNIPluginError.INCORRECT_PARAM,
                "param src is empty:${params.src}"
            )
            return
        }

        // A string that names an existing file is replaced by a file URI, so a plain path with no
        // scheme still reaches the file branch below.
        var uri: Uri = Uri.parse(params.src)
        val f = File(params.src)
        if (f.exists()) {
            uri = Uri.fromFile(f)
        }
        // File and content URIs are read directly; any other scheme falls through to URL
        // validation and download.
        when(uri.scheme){
            "file", "content" -> {
                TUNIResultUtil.success(callback, getImageInfoWithUri(context, uri))
                return
            }
        }
        if (!URLUtil.isValidUrl(params.src)) {
            fail(
                TUNIPluginError.BASEKIT_MEDIA_INFO_PARSE_ERROR,
                "url is invalid:$uri"
            )
            return
        }
        // When the download succeeds, the returned File is read through a file URI; when it fails,
        // the error message carries the original URI.
        mDownloadHelper.downloadFile(uri.toString(), {
            val fileUri = Uri.fromFile(it)
            TUNIResultUtil.success(callback, getImageInfoWithUri(context, fileUri))
        }, {
            fail(
                TUNIPluginError.BASEKIT_MEDIA_INFO_PARSE_ERROR,
                "download fail:$uri"
            )
        })

    }

    fun getVideoInfo(params: GetVideoInfoParams, success: (info: VideoInfoCB) -> Unit, fail: (error: TUNIPluginError, msg: String) -> Unit) {
        // 加载文件
        val file = File(params.src)
        if (!file.exists()) {
            fail(TUNIPluginError.BASEKIT_MEDIA_INFO_PARAMS_INVALID, "file is not exists")
            return
        }
        // The URI is used only for the orientation and mime-type lookups.
        val uri = Uri.fromFile(file)

        val videoInfo = VideoInfoCB()
        val videoMetaData = getVideoMetaData(file.absolutePath)
        videoInfo.width = videoMetaData.width.toFloat()
        videoInfo.height = videoMetaData.height.toFloat()
        videoInfo.orientation = uri.imageOrientation(context)
        // Keeps the text after the last dot of the mime string, or the whole string if it has no
        // dot.
        videoInfo.type = uri.mimeType(context).split('.').last()
        videoInfo.duration = file.duration().toFloat() / 1000
        // The fractional KB is truncated, so 2.5 KB is stored as 2.
        videoInfo.size = getFileSizeKB(file.absolutePath).toLong()
        videoInfo.fps = videoMetaData.frameRate.toFloat()
        // Bytes × 8 / 1000 per second of duration, so 1,000,000 bytes over 8 s gives 1000. A
        // duration of zero yields 0 and avoids dividing by zero.
        videoInfo.bitrate = if (videoInfo.duration > 0) file.length() * 8 / 1000f / videoInfo.duration else 0f
        success(videoInfo)
    }

    fun saveVideoToPhotosAlbum(params: SaveVideoParams, success: (path: String) -> Unit, fail: (error: TUNIPluginError, msg: String) -> Unit) {
        // 加载文件
        val file = File(params.filePath)
        if (!file.exists()) {
            fail(TUNIPluginError.BASEKIT_MEDIA_INFO_PARAMS_INVALID, "file is not exists")
            return
        }
        // The string returned by saveToAlbum is passed to success without being checked.
        val url = AlbumUtils.saveToAlbum(context, params.filePath, file.mimeType(context), false)
        success(url)
    }

    companion object {
        fun getImageInfoWithUri(context: Context, uri: Uri): ImageInfoCB {
            val imageInfo = ImageInfoCB()
            // The code reads the first element as width and the second as height.
            val wh = uri.imageSize(context)
            imageInfo.width = wh[0].toFloat()
            imageInfo.height = wh[1].toFloat()
            imageInfo.orientation = uri.imageOrientation(context)
            imageInfo.type = uri.mimeType(context).split('.').last()
            return imageInfo
        }
    }
}
