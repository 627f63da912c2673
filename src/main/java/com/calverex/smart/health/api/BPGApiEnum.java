/*
 * Maps each blood-pressure-monitor cloud operation to its API name string and a Chinese
 * description, and resolves a name string back to its constant, so callers can pass an apiName in
 * and get the matching constant or null.
 */
package com.calverex.smart.health.api;

import android.text.TextUtils;

/**
 * @Description  血压计表示
 */
public enum BPGApiEnum {

    BPG_DATA_UNALLOCATED_LIST("thing.m.health.bpg.data.unallocated.list", "未分配数据列表"),

    BPG_DATA_ALLOCATED("thing.m.health.bpg.data.allocated", "分配未分配数据"),

    BPG_DATA_UNALLOCATED_DELETE("thing.m.health.bpg.data.unallocated.delete", "未分配数据删除"),

    BPG_DATA_TREND("thing.m.health.bpg.data.trend", "测量统计-测量记录趋势图"),

    BPG_DATA_DAYS("thing.m.health.bpg.data.days", "测量统计-查询有数据的日期"),

    BPG_DATA_ADD("thing.m.health.bpg.data.add", "测量-添加测量记录"),

    BPG_DATA_DETAIL("thing.m.health.bpg.data.detail", "测量-测量记录详情"),

    BPG_DATA_DELETE("thing.m.health.bpg.data.delete", "测量-测量记录删除"),

    BPG_DATA_REMARK("thing.m.health.bpg.data.remark", "测量-测量记录添加备注"),

    BPG_DATA_HISTORY("thing.m.health.bpg.data.history", "测量统计-查询血压测量历史记录"),

    BPG_DATA_REPORT("thing.m.health.bpg.data.report", "测量-面板数据上报"),

    BPG_DATA_LATEST("thing.m.health.bpg.data.latest", "获取最近一次测量记录"),
    ;

    public String apiName;

    public String desc;

    private BPGApiEnum(String apiName, String desc) {
        this.apiName = apiName;
        this.desc = desc;
    }


    /**
     * Returns null for a null or empty name, otherwise the first constant, in declaration order,
     * whose apiName equals the argument exactly and case-sensitively; it returns null if none
     * does, so names must stay unique.
     */
    public static BPGApiEnum getItem(String apiName) {
        if (TextUtils.isEmpty(apiName)) return null;
        for (BPGApiEnum bpgApiEnum : values()) {
            if (bpgApiEnum.apiName.equals(apiName)) {
                return bpgApiEnum;
            }
        }
        return null;
    }
}
