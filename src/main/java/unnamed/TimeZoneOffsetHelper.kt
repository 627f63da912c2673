package unnamed

import android.text.TextUtils
import java.util.TimeZone

object TimeZoneOffsetHelper {

    fun getTimeZoneOffset(): String? {
        val timeZone = TimeZone.getDefault()
        // Fallback used when there is no default zone, the display name is empty, or it holds no
        // sign.
        var timeZoneOffset = "+08:00"
        if (timeZone != null) {
            val displayName = timeZone.displayName
            if (!TextUtils.isEmpty(displayName)) {
                var offsetStartIndex = displayName.indexOf("+")
                if (offsetStartIndex == -1) { // 可能是负数
                    offsetStartIndex = Regex("-\\d\\d").find(displayName)?.range?.first ?: -1
                }
                if (offsetStartIndex != -1) {
                    timeZoneOffset = displayName.substring(offsetStartIndex)
                }
                // For example, "GMT+0800" is cut to "+0800" and then becomes "+08" + ":" + "00" =
                // "+08:00".
                if (!timeZoneOffset.contains(":")) { // GMT+0800
                    val hour = timeZoneOffset.substring(0, 3)
                    val minute = timeZoneOffset.substring(3)
                    timeZoneOffset = "$hour:$minute"
                }
            }
        }
        return timeZoneOffset
    }
}
