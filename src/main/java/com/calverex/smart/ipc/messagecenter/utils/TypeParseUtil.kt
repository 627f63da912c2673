/*
 * Sorts a camera message into one of the TYPE_ codes by its attachments, and detects MJPEG video
 * URLs by their path suffix.
 */
package com.calverex.smart.ipc.messagecenter.utils

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean

/**
 * @Description Type Parse Utility
 */
object TypeParseUtil {
    const val TYPE_NA = 103

    const val TYPE_AUDIO = 101

    const val TYPE_PIC = 102

    const val TYPE_VIDEO = 100

    const val TYPE_MJEPG = 104

    /**
     * Videos win over audios, and audios over pictures. For example, a message with an empty video
     * list and one audio returns TYPE_AUDIO, and a message with no attachments returns TYPE_NA.
     */
    fun makeMediaType(bean: CameraMessageBean): Int {
        bean.attachVideos?.let {
            if (it.isNotEmpty()) {
                // Only the first video URL is inspected.
                return if (isMTEPGMediaType(it[0])) TYPE_MJEPG else TYPE_VIDEO
            }
        }
        bean.attachAudios?.let {
            if (it.isNotEmpty()) {
                return TYPE_AUDIO
            }
        }
        if (bean.getAttachPics().isNullOrEmpty()) {
            return TYPE_NA
        }
        return TYPE_PIC
    }

    fun isMTEPGMediaType(url: String?): Boolean =
        url?.let {
            // The query string is dropped before the case-sensitive suffix test, so
            // "clip.mjpeg?t=1" gives true while "clip.MJPEG" gives false.
            val shortUrl = it.split("?")
            val shortUrl0 = shortUrl[0]
            if (shortUrl0?.endsWith(".mjpeg") == true) {
                return true
            }
            false
        } ?: false
}
