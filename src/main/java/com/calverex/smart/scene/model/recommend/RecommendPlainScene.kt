package com.calverex.smart.scene.model.recommend

/**
 * A scene the cloud recommends for a set of devices, in its plain (list) form.
 */
data class RecommendPlainScene(
    var id: String? = null,
    var ruleCode: String? = null,
    var name: String? = null,
    var iconUrl: String? = null,
    var displayColor: String? = null,
    var background: String? = null,
    var devIds: List<String>? = null,
)
