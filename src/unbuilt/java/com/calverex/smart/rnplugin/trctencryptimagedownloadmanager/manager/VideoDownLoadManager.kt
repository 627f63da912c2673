/*
 * Manages encrypted video downloads for the React side. addParams stores the bean and at once
 * reports its taskId through the success callback. downloadVideo then either reuses an existing
 * mp4 or starts an OkHttp call whose network interceptor wraps the body for progress events. The
 * finished stream is decrypted into a file, and the outcome goes out through EventHelper: 0 for
 * success, 2 for failure and 1 for progress. Calls are kept by taskId so cancelTask and onDestroy
 * can stop them. saveToAlbum only posts the album notification on the UI thread and is not called
 * by this class.
 */
package com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.manager

import android.os.Environment
import com.facebook.react.bridge.ReactApplicationContext
import com.calverex.smart.android.network.ThingSmartNetWork
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.bean.VideoDownLoadBean
import com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.download.DownloadResponseBody
import com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.download.ProgressDownloadListenerImpl
import com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.util.EventHelper
import com.calverex.smart.rnplugin.trctimageencryptuploadmanager.utils.EncryptUtils
import com.calverex.stencil.utils.AlbumUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class VideoDownLoadManager(private val reactContext: ReactApplicationContext) {

    /**
     * Entries are only removed by onDestroy's clear, not when a call finishes, and reusing a
     * taskId replaces the earlier entry.
     */
    private val callMap = HashMap<String, Call>()
    /**
     * Holds only the latest bean, which each downloadVideo reads once at its start.
     */
    private var mBean: VideoDownLoadBean? = null

    /**
     * 视频保存路径
     */
    private val parentDir: String =
        "${reactContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES)}${File.separator}EncryptVideo"

    fun addParams(bean: VideoDownLoadBean) {
        this.mBean = bean
        bean.successCb?.invoke(bean.taskId)
    }

    fun cancelTask(taskId: String) {
        callMap[taskId]?.run {
            if (!this.isCanceled) {
                this.cancel()
            }
        }
    }

    fun downloadFail(bean: VideoDownLoadBean, errorMsg: String) {
        // The error code is always blank, and only the message differs between failure paths.
        bean.error.errorCode = ""
        bean.error.errorMsg = errorMsg
        EventHelper().sendEvent(reactContext, bean, 2)
    }

    fun downloadSuccess(bean: VideoDownLoadBean, response: Response) {
        // A null body returns without sending any success or failure event.
        val responseBody = response.body() ?: return

        val inputStream: InputStream = responseBody.byteStream()
        // This must build the same name as downloadVideo's existing-file check: fileId f1 with
        // deviceId d2 gives video-f1d2.mp4.
        val file = File(parentDir, "${File.separator}video-${bean.fileId}${bean.deviceId}.mp4")
        val outputFile: File = EncryptUtils.decryptFile(bean.encryptKey, inputStream, file)

        bean.videoUri = outputFile.path
        EventHelper().sendEvent(reactContext, bean, 0)
    }

    fun downloadVideo() {
        val newBean = mBean ?: return

        val videoFile = File(
            parentDir,
            "${File.separator}video-${newBean.fileId}${newBean.deviceId}.mp4"
        )
        // An existing file is reported as a success immediately, with no request and no progress
        // events.
        if (videoFile.exists()) {
            newBean.videoUri = videoFile.path
            EventHelper().sendEvent(reactContext, newBean, 0)
            return
        }

        val request = Request.Builder()
            .url(newBean.videoPath)
            .build()

        // A new client is derived from the shared one's builder, so the progress interceptor
        // applies only to this call.
        val call = ThingSmartNetWork.getOkHttpClient().newBuilder()
            .addNetworkInterceptor(object: Interceptor{
                override fun intercept(chain: Interceptor.Chain): Response {
                    val originalResponse = chain.proceed(chain.request())
                    val responseBody = originalResponse.body()
                    return if (responseBody == null) {
                        originalResponse.newBuilder().body(responseBody).build()
                    } else {
                        originalResponse.newBuilder()
                            .body(DownloadResponseBody(responseBody, ProgressDownloadListenerImpl(reactContext, newBean)))
                            .build()
                    }
                }
            })
            .build()
            .newCall(request)

        // Registered before enqueue, so cancelTask can reach the call as soon as it starts.
        callMap[newBean.taskId] = call

        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                downloadFail(newBean, "视频下载-onFailure")
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    downloadSuccess(newBean, response)
                } else {
                    response.close()
                    downloadFail(newBean, "视频下载-onResponse")
                }
            }
        })
    }

    fun onDestroy() {
        for (call in callMap.values) {
            if (!call.isCanceled) {
                call.cancel()
            }
        }
        callMap.clear()
    }

    fun saveToAlbum(videoPath: String) {
        ThreadEnv.ui().execute {
            AlbumUtils
                .getInstance()
                .notifyAlbum(videoPath, "video/mp4")
        }
    }
}
