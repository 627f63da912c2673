package com.calverex.smart.camera.utils.chaos;

import com.calverex.smart.camera.utils.CameraTimeUtil;

/** The camera SDK's time zone texts. */
public final class TimeZoneUtils {
    private TimeZoneUtils() {
    }

    /** The zone's offset from GMT as the camera cloud takes it, e.g. "+08:00". */
    public static String getTimezoneGCMById(String timeZoneId) {
        return CameraTimeUtil.getTimezoneGCMById(timeZoneId);
    }
}
