/*
 * Maps light type tag strings to enum constants and offers two lookups that split the constants by
 * ordinal. Ordinals 0 and 1 (white and colour light) count as function codes, and all later
 * constants count as value types.
 */
package com.calverex.smart.scene.model.constant

enum class LightType(val type: String) {
    //  白光
    LIGHT_TYPE_WHITE("white_light"),

    // 彩光
    LIGHT_TYPE_COLOR("color_light"),

    // 彩光 新
    LIGHT_TYPE_COLOR_NEW("color2"),

    // 彩光 旧
    LIGHT_TYPE_COLOR_OLD("color1"),

    //  亮度
    LIGHT_TYPE_BRIGHT("bright"),

    //  色温
    LIGHT_TYPE_TEMP("light_temp"),

    //  通用
    LIGHT_TYPE_NULL(""),

    LIGHT_TYPE_COLOR_LEGACY("color"),

    LIGHT_TYPE_COLOR_BEACON("beaconColor"),

    LIGHT_TYPE_COLOR_MATTER("matterColor")
    ;

    companion object {
        @JvmStatic
        fun getFunctionCodeByValue(type: String?): LightType? {
            var lightType: LightType? = null
            for (value in values()) {
                if (value.type == type) {
                    lightType = value
                    break
                }
            }
            // Constants from ordinal 2 onward are not function codes, so "bright" (ordinal 4)
            // yields null here; reordering the constants changes both lookups.
            if (lightType != null && lightType.ordinal >= 2) {
                return null
            }
            return lightType
        }

        @JvmStatic
        fun getValueTypeByValue(type: String?): LightType? {
            var lightType: LightType? = null
            for (value in values()) {
                if (value.type == type) {
                    lightType = value
                    break
                }
            }
            // White and colour light fold into LIGHT_TYPE_NULL: "white_light" gives
            // LIGHT_TYPE_NULL, "color2" returns itself, and unknown tags give null.
            if (lightType != null && lightType.ordinal < 2) {
                return LIGHT_TYPE_NULL
            }
            return lightType
        }
    }
}
