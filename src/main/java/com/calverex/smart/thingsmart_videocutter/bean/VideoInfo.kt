package com.calverex.smart.thingsmart_videocutter.bean

/** The video the cutter shows: its path, its length (ms) and its thumbnail strip, a frame every thumbGap ms, thumbCount frames. */
data class VideoInfo(val mMediaPath: String, val duration: Long, val thumbGap: Int, val thumbCount: Int)
