/*
 * Carries extra info for the weather list page. @JvmOverloads gives Java callers zero- and
 * one-argument constructors, and the second constructor also sets conditionGenre.
 */
package com.calverex.smart.scene.edit.plug.api.condition.bean

import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER

/**
 * Desc: 天气列表跳转模型
 */
data class WeatherListRouter @JvmOverloads constructor(

    /**
     *扩展信息
     */
    val extraInfo : Map<String, Any?>? = null,

) {

    var conditionGenre: Int = CONDITION_STYLE_TRIGGER

    constructor(
        map: Map<String, Any?>? = null,
        conditionGenre: Int = CONDITION_STYLE_TRIGGER,
    ): this(map) {
        this.conditionGenre = conditionGenre
    }
}
