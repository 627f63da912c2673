/*
 * Returns the default time zone's offset as a signed "HH:MM" string. It cuts the offset out of the
 * zone's display name when a sign appears there, otherwise formats the zone's raw offset. As a
 * last step it inserts a colon after the sign and hour when the result has none.
 */
package unnamed

import android.text.TextUtils
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

object TimeZoneOffsetHelper {

    fun getTimeZoneOffset(): String? {
        val timeZone = TimeZone.getDefault()
        // Fallback used when there is no default zone or the display name is empty.
        var timeZoneOffset = "+08:00"
        if (timeZone != null) {
            val displayName = timeZone.displayName
            if (!TextUtils.isEmpty(displayName)) {
                // E.g. "GMT+08:00" gives index 3 and "+08:00", while "GMT+0800" gives "+0800",
                // which the colon step turns into "+08:00".
                var offsetStartIndex = displayName.indexOf("+")
                if (offsetStartIndex == -1) { // 可能是负数
                    offsetStartIndex = Regex("-\\d\\d").find(displayName)?.range?.first ?: -1
                }
                if (offsetStartIndex != -1) {
                    timeZoneOffset = displayName.substring(offsetStartIndex)
                } else { // A named zone, e.g. "Eastern Standard Time": its standard offset, "-0500"
                    // rawOffset is in milliseconds and excludes daylight saving, so dividing by
                    // 60000 gives minutes, e.g. -18000000 becomes -300.
                    val minutes = timeZone.rawOffset / 60000
                    timeZoneOffset = String.format(Locale.US, "%s%02d%02d", if (minutes < 0) "-" else "+", abs(minutes) / 60, abs(minutes) % 60)
                }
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
