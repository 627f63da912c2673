/*
 * Formats time text for scene screens. judgeDay labels an end time as "today" or "next day" by
 * comparing it with a start time. twentyfourTo12 turns "HH:mm" text into the default locale's "a
 * hh:mm" form.
 */
package com.calverex.smart.scene.business.extensions

import android.content.Context
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object TimeTransferUtils {

    /**
     * SimpleDateFormat keeps internal state, so each thread gets its own 12-hour formatter.
     */
    private val THREAD_LOCAL_SDF_12_HOUR = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("a hh:mm", Locale.getDefault())
        }
    }

    /**
     * This one instance is shared across threads, so each parse locks on it.
     */
    private val SDF_24_HOUR = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * 结束时间早于开始时间时返回“次日”，否则返回“今天”
     */
    fun judgeDay(mContext: Context, s: String?, end: String): String {
        // Compares the strings, not the times. This works for zero-padded "HH:mm", e.g. end
        // "06:30" and start "22:00" give a negative result, which means next day. Equal times give
        // today, and a null s throws.
        val compareTo = end.compareTo(s!!)
        val resources = mContext.resources
        return if (compareTo < 0) {
            resources.getString(R.string.scene_next_day)
        } else {
            resources.getString(R.string.scene_today)
        }
    }

    /**
     * 将 24 小时制时间转换为 12 小时制，解析失败时返回原值
     *
     * @param time time
     * @return time
     */
    fun twentyfourTo12(time: String?): String? {
        try {
            // A null time skips parsing, and the method then returns null.
            val d = if (time != null) synchronized(SDF_24_HOUR) { SDF_24_HOUR.parse(time) } else null
            if (d != null) {
                return THREAD_LOCAL_SDF_12_HOUR.get()?.let { it.format(d) }
            }
        } catch (e: ParseException) {
            // When parsing fails, it logs the error and falls through to return the input
            // unchanged.
            L.e("TimeTransferUtils", e.message)
        }
        return time
    }




}
