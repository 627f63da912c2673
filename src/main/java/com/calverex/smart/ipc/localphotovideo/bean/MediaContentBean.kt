package com.calverex.smart.ipc.localphotovideo.bean

/**
 * One photo or video of an album as the album's pages show it: when it was taken, how long it
 * plays (videos; null for photos) and its type (1 photo, 2 video, 3 panorama photo).
 */
interface MediaContentBean {
    val createTime: Long
    val duration: String?
    val type: Int
}
