package com.calverex.smart.album.utils

import android.content.Context
import com.calverex.smart.camera.utils.CameraTimeUtil

/** Date patterns of the album pages. */
object DateFormatUtils {
    /** The date pattern of the camera pages (year, month, day). */
    @JvmStatic
    fun getYMDFormat(context: Context): String = CameraTimeUtil.getYMDFormat()
}
