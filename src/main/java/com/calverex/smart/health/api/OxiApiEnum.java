/*
 * Names the pulse-oximeter cloud operations, pairing each API name string with a Chinese
 * description, and maps a name back to its constant.
 */
package com.calverex.smart.health.api;

import android.text.TextUtils;

/**
 * @Description 血氧仪表示
 */
public enum OxiApiEnum {

    OXI_DATA_REPORT("thing.m.health.oxi.data.report", "血氧仪单次测量数据上报"),

    OXI_DATA_LATEST_DETAIL("thing.m.health.oxi.data.latestdetail", "测量-最新测量流水记录详情"),

    OXI_DATA_DELETE("thing.m.health.oxi.data.delete", "删除单次记录"),

    OXI_DATA_LIST("thing.m.health.oxi.data.list", "历史记录"),

    OXI_DATA_DETAIL("thing.m.health.oxi.data.detail", "测量统计-查询血氧测量记录详情"),

    /**
     * The two chart names use camelCase segments and getItem matches case-sensitively, so for
     * example "thing.m.health.oxi.data.getoxitrendchart" returns null.
     */
    OXI_DATA_TREND_CHART("thing.m.health.oxi.data.getOxiTrendChart", "测量统计-测量记录趋势图(以天为维度)"),

    OXI_DATA_HIS_CHART("thing.m.health.oxi.data.getOxiHisChart", "测量统计-测量记录趋势图(以测量次数为维度)"),

    OXI_DATA_EXPORT("thing.m.health.oxi.data.export", "数据导出分享"),
    ;

    public String apiName;

    public String desc;

    private OxiApiEnum(String apiName, String desc) {
        this.apiName = apiName;
        this.desc = desc;
    }

    /**
     * Null or empty input returns null; otherwise a linear scan of values() returns the first
     * exact match, or null if none.
     */
    public static OxiApiEnum getItem(String apiName) {
        if (TextUtils.isEmpty(apiName)) return null;
        for (OxiApiEnum oxiApiEnum : values()) {
            if (oxiApiEnum.apiName.equals(apiName)) {
                return oxiApiEnum;
            }
        }
        return null;
    }
}
