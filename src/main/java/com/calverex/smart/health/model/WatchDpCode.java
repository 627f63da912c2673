/*
 * Maps each watch data point (daily totals, battery and per-minute vital signs) to its numeric
 * dpId string, its dpCode key and a description. isEquals tells callers whether a code string is
 * one of these keys.
 */
package com.calverex.smart.health.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public enum WatchDpCode {
    STEPS_TOTAL("1", "steps_total", "总步数"),
    CALORIES_TOTAL("2", "calories_total", "总卡路里"),
    DISTANCE_TOTAL("3", "distance_total", "总里程"),
    BATTERY_PERCENTAGE("4", "battery_percentage", "电量"),

    HEART_RATE_MIN("13", "heart_rate_min", "分钟心率"),
    BLOOD_OXYGEN_MIN("14", "blood_oxygen_min", "分钟血氧"),
    /**
     * Declaration order is not dpId order: body temperature "17" comes before "15" and "16", and
     * values() returns this declaration order.
     */
    BODY_TEMP_MIN("17", "body_temp_min", "分钟体温"),
    BLOOD_PRE_LOW_MIN("15", "blood_pre_low_min", "分钟血压-低"),
    BLOOD_PRE_HIGH_MIN("16", "blood_pre_high_min", "分钟血压高"),
    PRESSURE_MIN("34", "pressure_min", "分钟压力");

    public String dpId;
    public String dpCode;
    public String desc;

    WatchDpCode(String dpId, String dpCode, String desc) {
        this.dpId = dpId;
        this.dpCode = dpCode;
        this.desc = desc;
    }

    public String getDpCode() {
        return dpCode;
    }

    public String getDpId() {
        return dpId;
    }

    /**
     * Only dpCode is compared, so "steps_total" matches but "1" does not; null or empty input
     * returns false before the loop.
     */
    public static boolean isEquals(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        WatchDpCode[] codes = WatchDpCode.values();
        for (WatchDpCode watchDpCode : codes) {
            if (watchDpCode.dpCode.equals(code)) {
                return true;
            }
        }
        return false;
    }
}
