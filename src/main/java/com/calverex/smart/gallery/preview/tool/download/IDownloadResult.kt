package com.calverex.smart.gallery.preview.tool.download

/**
 * What becomes of a picture download: the saved file's path, a failure, and on the way the percent
 * done (0-100), which a caller may leave unheeded.
 */
abstract class IDownloadResult {
    abstract fun onDownloadSuccess(filePath: String)

    abstract fun onDownloadFailed()

    open fun onDownloadProgress(progress: Int) {
    }
}
