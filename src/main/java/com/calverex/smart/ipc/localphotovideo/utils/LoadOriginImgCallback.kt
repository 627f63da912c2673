package com.calverex.smart.ipc.localphotovideo.utils

/**
 * What becomes of one album file shown full size: its thumbnail shown while the original is
 * downloaded from the camera (start, percent, done or failed), then the original shown or not.
 */
interface LoadOriginImgCallback {
    fun onLoading(percent: Int)

    fun onDownloadStart()

    fun onOriginShow(isSuc: Boolean)

    fun onThumbnailShow(isSuc: Boolean)

    fun onDownloadFailed(errMsg: String)

    fun onDownloadSuc()
}
