/*
 * Maps each jump-rope data point to its numeric dpId string, its dpCode key and a description, and
 * lets callers test whether a code string is one of these keys.
 */
package com.calverex.smart.health.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public enum RopeDpCode {
    MODE("3", "mode", "跳绳模式"),
    TARGET_TIME("14", "target_time", "目标时间"),
    TARGET_COUNT("15", "target_count", "目标个数"),
    BATTERY_STATE("16", "battery_state", "电池电量");

    public String dpId;
    public String dpCode;
    public String desc;

    RopeDpCode(String dpId, String dpCode, String desc) {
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
     * Matches on dpCode, not dpId, and case-sensitively, so "mode" gives true but "3" gives false;
     * null or empty input returns false.
     */
    public static boolean isEquals(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        RopeDpCode[] codes = RopeDpCode.values();
        for (RopeDpCode ropeDpCode : codes) {
            if (ropeDpCode.dpCode.equals(code)) {
                return true;
            }
        }
        return false;
    }
}
