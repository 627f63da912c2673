/*
 * Converts a device-reported album item into a LocalAlbumBean by scaling its time to milliseconds,
 * formatting its duration and deriving a thumbnail name.
 */
@file:JvmName("LocalAlbumBeanKt")

package com.calverex.smart.ipc.localphotovideo.bean

import android.text.TextUtils
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools

fun buildLocalAlbumBean(item: LocalAlbumData.LocalAlbumItemBean): LocalAlbumBean {
    val localAlbum = LocalAlbumBean()
    localAlbum.channel = item.channel
    // The item time is in seconds, so 5 becomes 5000 ms.
    localAlbum.createTime = item.createTime * 1000L
    localAlbum.dir = item.dir
    // Only a positive duration is formatted; zero leaves duration null and makes isVideo false.
    if (item.duration > 0) {
        val durationTmp: String = DeviceLocalAlbumTools.parseDuration(item.duration * 1000L)
        localAlbum.duration = durationTmp
    }
    localAlbum.isVideo = item.duration > 0
    localAlbum.filename = item.filename
    if (!TextUtils.isEmpty(localAlbum.filename)) {
        // "clip.mp4" maps to "clip.jpg", and panorama "pano" maps to "pano.jpg". Note that replace
        // changes every occurrence of the extension in the name, not just the last one.
        localAlbum.thumbnailName = when {
            localAlbum.filename.endsWith(".mp4") -> localAlbum.filename.replace(".mp4", ".jpg")
            localAlbum.filename.endsWith(".MP4") -> localAlbum.filename.replace(".MP4", ".JPG")
            item.type == 3 -> localAlbum.filename + ".jpg"
            else -> localAlbum.filename
        }
    }
    localAlbum.idx = item.idx
    localAlbum.type = item.type
    return localAlbum
}
