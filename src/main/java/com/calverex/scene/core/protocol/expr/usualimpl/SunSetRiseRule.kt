package com.calverex.scene.core.protocol.expr.usualimpl

/**
 * The expression of a sunrise/sunset condition: in a city, some minutes before (negative) or after
 * the sun rises or sets, e.g. [{"cityId":"1","type":"sunset","sunset":-30}].
 */
class SunSetRiseRule private constructor(val expr: List<Any>) {

    enum class SunType(val type: String) {
        SUNRISE("sunrise"),
        SUNSET("sunset")
    }

    companion object {
        @JvmStatic
        fun newInstance(cityId: String, sunType: SunType, minutes: Int): SunSetRiseRule =
            SunSetRiseRule(
                mutableListOf<Any>(
                    linkedMapOf<String, Any>(
                        "cityId" to cityId,
                        "type" to sunType.type,
                        sunType.type to minutes
                    )
                )
            )
    }
}
