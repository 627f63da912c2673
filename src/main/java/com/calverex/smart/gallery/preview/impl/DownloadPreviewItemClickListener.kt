/*
 * Starts a download of a photo's original image when a preview action item is clicked, handing the
 * URL to DownloadPictureUtil. The failure, progress and success callbacks have empty bodies, so
 * this listener gives the user no feedback.
 */
package com.calverex.smart.gallery.preview.impl

import android.app.Activity
import com.calverex.smart.gallery.preview.tool.download.DownloadPictureUtil
import com.calverex.smart.gallery.preview.tool.download.IDownloadResult
import com.calverex.smart.gallerypick.bean.PhotoInfo
import com.calverex.smart.gallerypick.preview.listener.IPreviewItemClickListener

class DownloadPreviewItemClickListener : IPreviewItemClickListener {

    override fun onActionItemClick(
        context: Activity,
        fragmentPosition: Int,
        photoInfo: PhotoInfo
    ) {
        // Nothing happens when the photo has no original URL.
        photoInfo.originalUrl?.let { url ->
            DownloadPictureUtil.downloadPicture(context, url, object :
                IDownloadResult() {
                override fun onDownloadFailed() {}
                override fun onDownloadProgress(progress: Int) {}
                override fun onDownloadSuccess(filePath: String) {}
            })
        }
    }
}
