/*
 * Collects user-management cloud operations for several device kinds, each bound to an API name
 * and a Chinese description, with a lookup from name back to constant. Entries mix panel, health
 * and cloud paths, so read the description, not just the prefix, to see which device an entry
 * serves.
 */
package com.calverex.smart.health.api;

import android.text.TextUtils;

/**
 * @Description  用户相关接口枚举
 */
public enum UserApiEnum {

    USER_ADD_BRAND("thing.m.panel.brand.user.add", "添加用户"),

    USER_LIST_BRAND("thing.m.panel.brand.user.list", "获取用户列表"),

    USER_UPDATE("thing.m.panel.user.update", "更新用户信息"),

    USER_DELETE("thing.m.panel.user.delete", "体脂称用户删除"),

    USER_ADD_PRODUCT("thing.m.panel.product.user.add", "血压计用户添加"),

    USER_LIST_BPG("thing.m.health.bpg.user.list", "血压计用户列表"),

    USER_DELETE_BPG("thing.m.health.bpg.user.delete", "血压计用户删除"),

    USER_ACCOUNT_GET("thing.m.panel.account.user.get", "手表用户获取"),

    USER_LIST_OXI("thing.m.health.oxi.user.list", "血氧仪用户列表"),

    USER_ADD_OXI("thing.m.health.oxi.user.add", "血氧仪用户添加"),

    USER_INFO_GET("thing.m.health.cloud.user.info.get", "跳绳用户获取"),

    USER_INFO_SAVE("thing.m.health.cloud.user.info.save", "跳绳用户保存"),
    ;

    public String apiName;

    public String desc;

    private UserApiEnum(String apiName, String desc) {
        this.apiName = apiName;
        this.desc = desc;
    }


    /**
     * Scans values() in order and returns the first exact, case-sensitive match, or null when the
     * name is empty, null or unknown.
     */
    public static UserApiEnum getItem(String apiName) {
        if (TextUtils.isEmpty(apiName)) return null;
        for (UserApiEnum userApiEnum : values()) {
            if (userApiEnum.apiName.equals(apiName)) {
                return userApiEnum;
            }
        }
        return null;
    }
}
