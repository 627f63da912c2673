/*
 * Carries the weather type and condition index for the weather detail page. conditionGenre
 * defaults to CONDITION_STYLE_TRIGGER and, being a body property, is ignored by equals and reset
 * by copy.
 */
package com.calverex.smart.scene.edit.plug.api.condition.bean

import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER

/**
 * Desc: 天气详情跳转模型
 */
data class WeatherDetailRouter(

    /**
     *天气类型
     */
    val weatherType: String,

    /**
     * 条件索引
     */
    val index: Int? = null

) {
    var conditionGenre: Int = CONDITION_STYLE_TRIGGER

    constructor(
        weatherType: String,
        index: Int? = null,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER,
    ): this(weatherType, index) {
        this.conditionGenre = conditionGenre
    }
}
