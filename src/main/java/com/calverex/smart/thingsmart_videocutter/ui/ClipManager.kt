package com.calverex.smart.thingsmart_videocutter.ui

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.calverex.smart.thingsmart_videocutter.Config
import com.calverex.smart.thingsmart_videocutter.bean.ClipInfo
import com.calverex.smart.thingsmart_videocutter.bean.VideoInfo
import com.calverex.smart.thingsmart_videocutter.helper.VideoMergeUtil

/**
 * Holds the cutter's video and the piece chosen of it, and tells the screen of both through live data.
 */
class ClipManager(private val context: Context) {
    val videoInfoLD = MutableLiveData<VideoInfo>()
    val videoClipLD = MutableLiveData<ClipInfo>()
    var videoInfo: VideoInfo? = null
    var videoClip: ClipInfo? = null

    /**
     * The video at videoUri (a file path or file: address): its length read from the MP4, its strip a frame every
     * Config.getThumbGap() ms; the chosen piece starts at 0 and is as long as allowed (Config.maxClipSectionMSec)
     * or the whole video when shorter.
     */
    fun setData(videoUri: String) {
        val path = Uri.parse(videoUri).path ?: videoUri
        val duration = VideoMergeUtil.getDuration(path)
        val gap = Config.getThumbGap()
        val info = VideoInfo(path, duration, gap, ((duration + gap - 1) / gap).toInt())
        val clip = ClipInfo(0L, minOf(duration, Config.maxClipSectionMSec))
        videoInfo = info
        videoClip = clip
        videoInfoLD.value = info
        videoClipLD.value = clip
    }
}
