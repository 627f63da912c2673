package com.calverex.smart.scene.model.condition

import com.calverex.smart.scene.model.constant.DatapointType

/**
 * A weather condition kind as the weather detail screen edits it: a value kind (valueData) or a
 * choice from enumData, and the condition being edited, if any.
 */
data class WeatherData(
    val entityType: Int,
    val entitySubId: String,
    val icon: String?,
    val datapointType: DatapointType,
    val entityName: String?,
    val valueData: WeatherValueData?,
    val enumData: List<WeatherEnumData>,
    val sceneCondition: SceneCondition? = null,
)
