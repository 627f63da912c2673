package com.calverex.smart.outdoor.domain.api.bean

import java.io.Serializable

/**
 * 天气信息实体
 */
data class WeatherInfoBean(
    val conditionNum: List<String>,
    val pop: List<String>,
    val temp: List<String>,  // 当前温度
    val thigh: Int, //最高温
    val tlow: Int, //最低温
): Serializable
