package com.calverex.smart.rnplugin.trctimageencryptuploadmanager

interface EventConst {
    /**
     * Event name the JS side listens on for video upload progress.
     */
    companion object {
        /**
         * video upload progress event name
         */
        const val VIDEO_UPLOAD_PROGRESS = "videoUploadProgress"
    }
}
