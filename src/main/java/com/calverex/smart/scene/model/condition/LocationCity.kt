package com.calverex.smart.scene.model.condition

import java.io.Serializable

/**
 * A city a weather condition refers to.
 */
data class LocationCity(
    var area: String? = null,
    var province: String? = null,
    var city: String? = null,
    var cityId: String? = null,
    var pinyin: String? = null,
) : Serializable
