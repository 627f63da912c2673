/*
 * Turns the byte counts sent to a ProgressRequestListener into a whole percentage. It stores that
 * percentage on the shared VideoBean and sends a progress event only when the percentage changes.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.progress

import com.facebook.react.bridge.ReactApplicationContext
import com.calverex.smart.rnplugin.trctimageencryptuploadmanager.bean.VideoBean
import com.calverex.smart.rnplugin.trctimageencryptuploadmanager.utils.EventHelper

class ProgressRequestListenerImpl(
    private val context: ReactApplicationContext,
    private val videoBean: VideoBean
): ProgressRequestListener{
    override fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
        // Zero or negative lengths are skipped, which avoids dividing by zero.
        if (contentLength > 0) {
            //构造RCTDeviceEventEmitter，发送uploadProgress事件
            val progress = (100 * bytesWritten / contentLength).toInt()
            if (videoBean.progress != progress) {
                videoBean.progress = progress
                //发送上传进度事件
                EventHelper().sendEvent(context, videoBean, 1)
            }
        }
    }

}
