package com.calverex.smart.scene.model.condition

/**
 * A condition kind as the cloud lists it: for a device, one of its data points (entitySubId is the
 * dp id); for the environment, a weather kind. property describes the value (type, range, unit),
 * valueRangeJson the choices ([key, name] pairs), operators the comparisons allowed (JSON array).
 */
data class ConditionItemDetail(
    var entityType: Int = 0,
    var entityId: String? = null,
    var entitySubId: String = "",
    var entityName: String? = null,
    var newIcon: String? = null,
    var property: ConditionProperty? = null,
    var valueRangeJson: List<List<Any>>? = null,
    var operators: String? = null,
    var code: String? = null,
    var jumpUrl: String? = null,
    var condCalExtraInfo: ConditionExtraInfo? = null,
)

/** The value description of a condition kind: its id and its schema. */
data class ConditionProperty(
    var id: Int? = null,
    var property: ConditionValueProperty? = null,
)

/** A data point's schema: type ("value", "enum", "bool"...), range, step, scale and unit. */
data class ConditionValueProperty(
    var type: String? = null,
    var min: Int = 0,
    var max: Int = 0,
    var step: Int = 1,
    var scale: Int = 0,
    var unit: String? = null,
    var range: List<String>? = null,
)
