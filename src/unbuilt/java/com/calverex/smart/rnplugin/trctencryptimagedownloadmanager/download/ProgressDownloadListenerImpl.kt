/*
 * Turns raw byte progress into a whole percentage stored on the video bean, and sends an event
 * only when that percentage changes.
 */
package com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.download

import com.facebook.react.bridge.ReactApplicationContext
import com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.bean.VideoDownLoadBean
import com.calverex.smart.rnplugin.trctencryptimagedownloadmanager.util.EventHelper

class ProgressDownloadListenerImpl(
    private val context: ReactApplicationContext,
    private val videoBean: VideoDownLoadBean
) : ProgressListener {
    override fun onResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
        if (contentLength > 0) {
            // Multiplying before dividing keeps integer truncation from zeroing small fractions:
            // 512 of 1024 bytes gives 50.
            val progress = (100 * bytesRead / contentLength).toInt()

            if (videoBean.progress != progress) {
                videoBean.progress = progress
                EventHelper().sendEvent(context, videoBean, 1)
            }
        }
    }
}
