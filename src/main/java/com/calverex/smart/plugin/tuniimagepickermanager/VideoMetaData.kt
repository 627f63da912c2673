package com.calverex.smart.plugin.tuniimagepickermanager

/** A video track's size in pixels, its frame count and frame rate (0 when the track doesn't tell its rate). */
data class VideoMetaData(val width: Int, val height: Int, val frames: Long = 0L, val frameRate: Int = 0)
