package com.quaretor.hk.member.sdk.util;

import java.util.Locale;

/**
 * Time texts of the member SDK's consultation screens.
 */
public class DateTimeUtils {

    /**
     * A call's elapsed seconds as mm:ss, or HH:mm:ss from one hour on: 65 gives "01:05",
     * 3725 gives "01:02:05". Negative values count as 0.
     */
    public static String caulateTime(int seconds) {
        int total = Math.max(0, seconds);
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int secs = total % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
