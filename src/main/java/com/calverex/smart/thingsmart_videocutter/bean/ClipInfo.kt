package com.calverex.smart.thingsmart_videocutter.bean

/** The piece of the video chosen to keep, from startClipMillSec to endClipMillSec. */
data class ClipInfo(var startClipMillSec: Long, var endClipMillSec: Long)
