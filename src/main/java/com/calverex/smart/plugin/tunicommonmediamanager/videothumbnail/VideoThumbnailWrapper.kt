/*
 * Extracts evenly spaced frames from a video as scaled JPEG thumbnails on one background thread,
 * and deletes thumbnail folders on an I/O executor. getVideoThumbnails clamps and validates the
 * range, creates the folder, cancels any running extraction and submits extractFrames, which saves
 * each frame through saveFrameToFile. Results and errors reach the caller through the success and
 * fail callbacks. clearRes stops the worker, and the next request creates a new executor.
 */
package com.calverex.smart.plugin.tunicommonmediamanager.videothumbnail

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.plugin.tunicommonmediamanager.utils.delete
import com.calverex.smart.plugin.tunicommonmediamanager.utils.checkClipVideoParams
import com.calverex.smart.plugin.tunicommonmediamanager.utils.getVideoInfo
import com.calverex.smart.plugin.tunicommonmediamanager.utils.makeRootDirectory
import com.calverex.smart.plugin.tunicommonmediamanager.utils.writeToFile

import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.Future

class VideoThumbnailWrapper {

    companion object {
        const val TAG = "VideoThumbnailWrapper"
    }

    /**
     * With a single thread, extractions run one at a time, so a new task waits behind a cancelled
     * one until that one notices its interrupt.
     */
    private var executorService = Executors.newSingleThreadExecutor()
    /**
     * Holds the Future of the latest submitted extraction, so that the next request or clearRes
     * can cancel it.
     */
    private var currentTask: Future<*>? = null

    /**
     * cancel(true) interrupts the worker, which stops before its next frame without calling
     * success or fail.
     */
    fun clearRes() {
        currentTask?.let {
            if (!it.isDone) {
                it.cancel(true)
            }
        }
        currentTask = null
        executorService?.shutdown()
        executorService = null
    }

    @Throws(IOException::class)
    fun getVideoThumbnails(
        context: Context,
        srcVideoPath: String,
        outputDir: String,
        startMillSec: Long, // 毫秒为单位的开始时间
        endMillSec: Long, // 毫秒为单位的结束时间 duration限制
        count: Int, // 需要创建的图片数量
        dstWidth: Int,// 图片的宽度
        dstHeight: Int,//图片的高度
        success: (result: List<String>, code: Int) -> Unit,
        fail: (error: String, code: Int) -> Unit
    ) {
        L.i(
            TAG,
            "getVideoThumbnails" +
                    ",path=$srcVideoPath" +
                    ",start=$startMillSec" +
                    ",end=$endMillSec" +
                    ",count=$count" +
                    ",dstWidth=$dstWidth" +
                    ",dstHeight=$dstHeight"
        )

        var endClipMillSec = endMillSec
        // The end is clamped to the video length, e.g. end 60000 on a 45000 ms video becomes
        // 45000. An unreadable duration is 0, so the check below then fails for any start.
        val videoInfo = getVideoInfo(context, srcVideoPath)
        if (endMillSec > videoInfo.duration) {
            endClipMillSec = videoInfo.duration
        }

        // checkClipVideoParams has already called fail with code 1, so only a log is written here.
        if (!checkClipVideoParams(context, srcVideoPath, startMillSec, endClipMillSec, fail)) {
            L.i(
                TAG,
                "getVideoThumbnails, params error"
            )
            return
        }
        //参数问题
        if (count < 1 || dstWidth < 1 || dstHeight < 1) {
            L.i(
                TAG,
                "getVideoThumbnails, params error"
            )
            fail("params error", 1)
            return
        }
        if (TextUtils.isEmpty(srcVideoPath)) {
            //参数问题
            L.i(
                TAG,
                "getVideoThumbnails, params error"
            )
            fail("params error", 1)
            return
        }
        L.i(
            TAG,
            "getVideoThumbnails,dir=$outputDir"
        )
        //创建文件夹
        makeRootDirectory(outputDir)
        // Only the newest request keeps running, and an earlier cancelled run returns without any
        // callback.
        currentTask?.let {
            if (!it.isDone) {
                it.cancel(true)
            }
        }

        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor()
        }
        // success and fail from extractFrames run on this worker thread, not on the caller's
        // thread.
        currentTask = executorService.submit(Runnable {
            extractFrames(
                srcVideoPath,
                outputDir,
                startMillSec,
                endClipMillSec,
                count,
                dstWidth,
                dstHeight,
                success,
                fail
            )
        })
    }

    /**
     * in millisecond
     */
    private fun extractFrames(
        srcVideoPath: String,
        outputDir: String,
        startMillSec: Long,
        endMillSec: Long,
        count: Int, // 需要创建的图片数量
        dstWidth: Int,// 图片的宽度
        dstHeight: Int,//图片的高度
        success: (result: List<String>, code: Int) -> Unit,
        fail: (error: String, code: Int) -> Unit
    ) {
        // The retriever is released on each of the three returns below: a bad data source, an
        // interruption and the normal end.
        val metaRetriever = MediaMetadataRetriever()
        val durationSec = (endMillSec - startMillSec)
        var time: Bitmap? = null
        try {
            metaRetriever.setDataSource(srcVideoPath)
        } catch (e: IllegalArgumentException) {
            metaRetriever.release()
            L.e(
                TAG,
                "getVideoThumbnails setDataSource error=" + e.message
            )
            fail("videoPath invalid", 3)
            return
        }
        var currentFrameTime: Long = 0
        // The range is divided by count with integer division, e.g. start 1000, end 11000 and
        // count 3 give an interval of 3333 and frames at 1000, 4333 and 7666 ms, so the end itself
        // is never sampled.
        val interval = durationSec / count // 计算截取帧的间隔时间
        val fileArray = ArrayList<String>()
        for (i in 0 until count) {
            // This is checked before each frame, so cancel(true) from a newer request or from
            // clearRes takes effect between frames.
            if (Thread.currentThread().isInterrupted) {
                metaRetriever.release()
                return
            }
            currentFrameTime = startMillSec + i * interval
            // getFrameAtTime的参数的单位为微秒
            time = metaRetriever.getFrameAtTime(currentFrameTime * 1000)
            // A null frame is skipped, so the list can hold fewer than count paths.
            if (time != null) {

                // The file is named after the frame time. A repeat request into the same folder
                // finds the existing file and keeps it, because writeToFile returns early for
                // existing files.
                val path = saveFrameToFile(time, outputDir, currentFrameTime, dstWidth, dstHeight)
                if (path.isNotEmpty()) {
                    fileArray.add(path)
                    L.i(
                        TAG,
                        "getVideoThumbnails file=" + path
                    )
                } else {
                    L.i(
                        TAG,
                        "getVideoThumbnails save file fail"
                    )
                }
            }
            time?.recycle()
        }
        metaRetriever.release()
        // success is called with code 0 even when no frame could be saved.
        success(fileArray, 0)
    }

    /**
     * Deletes a file or a whole folder tree through delete on ThreadEnv.io() and calls success or
     * fail from that executor. A missing path counts as a failure.
     */
    fun clearVideoThumbnails(
        thumbnailDir: String,
        success: (result: String, code: Int) -> Unit,
        fail: (error: String, code: Int) -> Unit
    ) {
        //建议使用io线程池来处理
        ThreadEnv.io().execute {
            L.i(
                "MediaTranscodingWrapper",
                "clearVideoThumbnails,path=$thumbnailDir"
            )
            if (delete(thumbnailDir)) {
                L.i(
                    "MediaTranscodingWrapper",
                    "clearVideoThumbnails,success"
                )
                success("success", 0)
            } else {
                L.i(
                    "MediaTranscodingWrapper",
                    "clearVideoThumbnails,fail"
                )
                fail("fail", 1)
            }
        }
    }

    /**
     * Returns the saved JPEG path, or an empty string when scaling or writing left no file. Only
     * one of dstWidth and dstHeight is used, depending on the frame's orientation.
     */
    private fun saveFrameToFile(
        bitmap: Bitmap,
        dir: String,
        frameTime: Long,
        dstWidth: Int,
        dstHeight: Int
    ): String {
        val ratio: Float
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        ratio = originalWidth.toFloat() / originalHeight.toFloat()
        var targetWidth = originalWidth
        var targetHeight = originalHeight
        val scaleBitmap: Bitmap?
        if (originalWidth > originalHeight) {
            // Landscape frames fix the width, e.g. a 1920x1080 frame with dstWidth 320 gives ratio
            // 1.778 and height round(320 / 1.778) = 180.
            targetHeight = Math.round(dstWidth / ratio)
            targetWidth = dstWidth
        } else {
            // Square and portrait frames fix the height, e.g. a 1080x1920 frame with dstHeight 320
            // gives width round(320 * 0.5625) = 180.
            targetWidth = Math.round(dstHeight * ratio)
            targetHeight = dstHeight
        }
        scaleBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false)
        if (scaleBitmap != null) {
            // Files are named thumbnail_<ms>.jpg inside dir and are written at JPEG quality 90.
            val filePath = dir + "/thumbnail_" + frameTime + ".jpg"
            // The path is returned only when the file exists after the write.
            writeToFile(scaleBitmap, filePath, 90)
            scaleBitmap.recycle()
            return if (File(filePath).exists()) filePath else ""
        }
        return ""
    }


}
