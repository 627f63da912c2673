package com.calverex.smart.plugin.tunicommonmediamanager.transcoding

/**
 * Holds a media path and its duration, which default to empty and zero.
 */
class VideoInfo(
    var mMediaPath: String = "",
    var duration: Long = 0L
)
