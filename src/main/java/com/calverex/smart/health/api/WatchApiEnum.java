/*
 * Lists the watch and band cloud operations, mostly per-minute readings and latest or historical
 * activity and sleep records, each with its API name and Chinese description, and looks one up by
 * name.
 */
package com.calverex.smart.health.api;

import android.text.TextUtils;

/**
 * @Description  手表相关接口枚举
 */
public enum WatchApiEnum {

    WATCH_TREND_GET("thing.m.health.cloud.band.trend.get", "分钟步数/距离/卡路里趋势图"),

    WATCH_RATE_LIST("thing.m.health.cloud.band.heart.rate.list", "分钟心率"),

    WATCH_BO_LIST("thing.m.health.cloud.band.bo.list", "分钟血氧"),

    WATCH_TEMPERATURE_LIST("thing.m.health.cloud.band.temperature.list", "分钟体温"),

    WATCH_BP_LIST("thing.m.health.cloud.band.bp.list", "分钟血压"),

    /**
     * The descriptions say latest exercise record for data.tab and latest sleep record for
     * home.get, so go by the name string and description rather than the constant name.
     */
    WATCH_DATA_TAB("thing.m.health.cloud.band.data.tab", "最近一次运动记录"),

    WATCH_HOME_GET("thing.m.health.cloud.band.home.get", "最近一次睡眠记录"),

    WATCH_SLEEP_GET("thing.m.health.cloud.band.sleep.get", "睡眠历史记录"),

    WATCH_TRAIN_LIST_RECENT("thing.m.health.cloud.band.train.list.recent", "运动历史记录"),

    WATCH_SPORT_LIST("thing.m.health.cloud.band.sport.list", "运动类型列表"),
    ;

    public String apiName;

    public String desc;

    private WatchApiEnum(String apiName, String desc) {
        this.apiName = apiName;
        this.desc = desc;
    }


    /**
     * Empty or null input and unknown names both give null; otherwise the first exact match in
     * declaration order is returned.
     */
    public static WatchApiEnum getItem(String apiName) {
        if (TextUtils.isEmpty(apiName)) return null;
        for (WatchApiEnum watchApiEnum : values()) {
            if (watchApiEnum.apiName.equals(apiName)) {
                return watchApiEnum;
            }
        }
        return null;
    }
}
