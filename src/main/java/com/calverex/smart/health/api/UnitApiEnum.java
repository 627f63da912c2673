/*
 * Pairs the scale unit set and get operations with their API names and Chinese descriptions, and
 * finds a constant by exact name; null or empty input, or no match, gives null.
 */
package com.calverex.smart.health.api;

import android.text.TextUtils;

/**
 * @Description 体脂称单位
 */
public enum UnitApiEnum {

    UNIT_SET("thing.ai.health.scale.unit.set", "设置单位"),

    UNIT_GET("thing.ai.health.scale.unit.get", "获取单位"),
    ;

    public String apiName;

    public String desc;

    private UnitApiEnum(String apiName, String desc) {
        this.apiName = apiName;
        this.desc = desc;
    }

    public static UnitApiEnum getItem(String apiName) {
        if (TextUtils.isEmpty(apiName)) return null;
        for (UnitApiEnum unitApiEnum : values()) {
            if (unitApiEnum.apiName.equals(apiName)) {
                return unitApiEnum;
            }
        }
        return null;
    }
}
