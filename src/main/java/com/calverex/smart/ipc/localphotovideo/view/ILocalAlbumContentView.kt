package com.calverex.smart.ipc.localphotovideo.view

/**
 * The device album's viewer page, as its presenter drives it: the file shown is downloaded from
 * the camera with a progress, then shown; deletes go to the camera.
 */
interface ILocalAlbumContentView : ICommonAlbumContentView {
    /** The original's download from the camera started (progress 0) or moved on. */
    fun showDownloadProgress(percent: Int)

    /** The original is shown (true) or could not be (false); the progress goes away. */
    fun onOriginShow(isSuc: Boolean)

    /** The camera could not be reached or refused: the download or delete failed. */
    fun showError()
}
