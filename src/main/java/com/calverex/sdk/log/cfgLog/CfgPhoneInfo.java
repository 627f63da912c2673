/*
 * Builds the device-information map attached to each logged configuration event. getInfo always
 * records the build environment and the current UTC time. When auto is true it also adds hardware
 * fields and memory and disk summaries taken from CfgPhoneUtils.
 */
package com.calverex.sdk.log.cfgLog;

import android.os.Build;
import android.os.SystemClock;

import com.calverex.smart.android.base.ThingSmartSdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

class CfgPhoneInfo {


    public static Map<String, Object> getInfo(boolean auto) {
        Map<String, Object> map = new HashMap<>(12);

        map.put("env", ThingSmartSdk.isDebug() ? "Debug" : "Release");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Forcing UTC keeps the "utc" value comparable across devices in different time zones; the
        // pattern gives second precision with no zone suffix.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        map.put("utc", sdf.format(new Date(System.currentTimeMillis())));
        if (auto) {
            map.put("brand", Build.BRAND);
            map.put("cpuUsage", "");
            map.put("memoryUsage", CfgPhoneUtils.getMemoryUsage());
            map.put("fps", "");
            // The value is the CPU time the calling thread has used so far, in milliseconds,
            // stored as a string.
            map.put("appStartTimeConsuming", String.valueOf(SystemClock.currentThreadTimeMillis()));
            map.put("disk", CfgPhoneUtils.getDiskUsage());
            map.put("cpuArch", Build.CPU_ABI);
            map.put("branch", Build.BOARD);
        }

        return map;
    }

    private CfgPhoneInfo() {
    }
}
