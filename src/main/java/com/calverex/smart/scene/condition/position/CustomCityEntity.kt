package com.calverex.smart.scene.condition.position

import com.calverex.smart.index.select.api.IThingOptionEntity
import java.util.Locale

/**
 * A city of the city picker: listed under the first letter of its spelling ("#" when it has
 * none), picked by its id.
 */
class CustomCityEntity(
    val cityId: String,
    private val cityName: String,
    private val spelling: String
) : IThingOptionEntity {

    override fun getName(): String = cityName

    override fun getPinyin(): String = spelling

    override fun getSection(): String {
        val first = spelling.firstOrNull { it.isLetter() } ?: return "#"
        return first.toString().uppercase(Locale.ROOT)
    }

    override fun getCode(): String = cityId
}
