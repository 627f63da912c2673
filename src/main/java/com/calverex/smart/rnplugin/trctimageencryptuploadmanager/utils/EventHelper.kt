/*
 * Builds one result map from a VideoBean and sends it to JavaScript. Every map carries the code
 * and the batch task ID. A payload is then added for the code: progress for 1, an error object for
 * 2, and file ID and URLs for 0. The map is logged and sent under the same "videoUploadProgress"
 * event name whatever the code.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.utils

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.calverex.smart.rnplugin.trctimageencryptuploadmanager.bean.VideoBean
import com.calverex.utilscore.logger.ThingLogUtil

/**
 * 封装事件返回类
 */
class EventHelper{
    fun sendEvent(context: ReactApplicationContext, videoBean: VideoBean, code: Int) {
        val jsResult = Arguments.createMap()
        jsResult.putInt("code", code)
        jsResult.putString("batchTaskId", videoBean.taskId)
        // Any other code falls through, so only code and batchTaskId are sent.
        when (code) {
            // 上传进度
            1 -> {
                jsResult.putInt("progress", videoBean.progress)
            }
            // 上传失败错误
            2 -> {
                val error = Arguments.createMap().apply {
                    putString("errorCode", videoBean.error.errorCode)
                    putString("errorMessage", videoBean.error.errorMsg)
                }
                jsResult.putMap("error", error)
            }
            // 上传成功
            0 -> {
                val success = Arguments.createMap().apply {
                    // The file ID is sent as a string, while progress is sent as an integer.
                    putString("fileId", videoBean.fileId.toString())
                    putString("videoThumbUrl", videoBean.videoThumb.imageUrl)
                    putString("videoUrl", videoBean.videoUrl)
                }
                jsResult.putMap("success", success)
            }
        }
        ThingLogUtil.i("TRCTImageEncryptUploadManager", "EventHelper sendEvent progress:" + videoBean.progress)
        // Progress, failure and success share one event name, so JavaScript listeners must branch
        // on "code".
        EventUtil.sendEvent(context, "videoUploadProgress", jsResult)
    }
}
