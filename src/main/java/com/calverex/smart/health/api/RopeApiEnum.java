/*
 * Holds the jump-rope cloud operations as API name and Chinese description pairs, with a reverse
 * lookup from name to constant.
 */
package com.calverex.smart.health.api;

import android.text.TextUtils;

/**
 * @Description 跳绳表示
 */
public enum RopeApiEnum {

    ROPE_JUMP_DATA_QUERY("thing.m.jump.rope.count.data.query", "有那些天有数据"),

    /**
     * This name is under the general health-cloud path rather than jump.rope, yet getItem still
     * finds it here by this exact string.
     */
    ROPE_CALCULATE("thing.m.health.cloud.calculate", "健康中心实时计算接口"),

    ROPE_JUMP_CHALLENGE_REPORT("thing.m.jump.rope.challenge.data.report", "上报跳绳挑战记录"),

    ROPE_JUMP_HONOR_DATA_QUERY("thing.m.jump.rope.honor.data.query", "查询跳绳挑战荣誉勋章历史记录"),
    ;

    public String apiName;

    public String desc;

    private RopeApiEnum(String apiName, String desc) {
        this.apiName = apiName;
        this.desc = desc;
    }

    public static RopeApiEnum getItem(String apiName) {
        if (TextUtils.isEmpty(apiName)) return null;
        for (RopeApiEnum ropeApiEnum : values()) {
            if (ropeApiEnum.apiName.equals(apiName)) {
                return ropeApiEnum;
            }
        }
        return null;
    }
}
