/*
 * Lists the shared health-cloud operations with their API name strings and Chinese descriptions,
 * and looks a constant up from its name.
 */
package com.calverex.smart.health.api;

import android.text.TextUtils;

/**
 * @Description 通用健康数据接口枚举
 */
public enum CommonApiEnum {

    COMMON_DETAIL_LIST("thing.m.health.cloud.common.detail.list", "具体数据列表"),

    COMMON_COUNT_LIST("thing.m.health.cloud.common.count.list", "统计列表查询"),

    COMMON_COUNT_REPORT("thing.m.health.cloud.common.count.report", "统计报告查询"),

    COMMON_DATA_QUERY("thing.m.health.cloud.data.query", "历史记录明细表"),

    COMMON_DATA_DAY_HAS("thing.m.health.cloud.data.day.has", "查询健康明细日期"),

    /**
     * Unlike the other constants here, this name sits under the cloud.center path rather than
     * cloud.common or cloud.data, so lookups must use this exact string.
     */
    COMMON_DATA_DELETE("thing.m.health.cloud.center.delete.data", "数据删除"),
    ;

    public String apiName;

    public String desc;

    private CommonApiEnum(String apiName, String desc) {
        this.apiName = apiName;
        this.desc = desc;
    }

    public static CommonApiEnum getItem(String apiName) {
        if (TextUtils.isEmpty(apiName)) return null;
        for (CommonApiEnum commonApiEnum : values()) {
            if (commonApiEnum.apiName.equals(apiName)) {
                return commonApiEnum;
            }
        }
        return null;
    }
}
