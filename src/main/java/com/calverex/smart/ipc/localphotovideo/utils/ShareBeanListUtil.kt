package com.calverex.smart.ipc.localphotovideo.utils

import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean

/**
 * Hands the album's media list from the album page to the page that shows one of them (too large
 * for an Intent); the showing page clears it when it closes.
 */
object ShareBeanListUtil {
    private var data: List<MediaContentBean>? = null

    @JvmStatic
    fun setData(list: List<MediaContentBean>?) {
        data = list
    }

    @JvmStatic
    fun getData(): List<MediaContentBean>? = data
}
