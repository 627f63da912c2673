/*
 * Maps each datapoint type tag string to an enum constant. getByValue checks every constant in
 * declaration order and returns the one whose tag exactly equals the input.
 */
package com.calverex.smart.scene.model.constant

enum class DatapointType(val type: String) {
    /**
     * 数值型
     */
    DATAPOINT_TYPE_VALUE("value"),

    /**
     * 布尔型
     */
    DATAPOINT_TYPE_BOOLEAN("bool"),

    /**
     * 枚举型
     */
    DATAPOINT_TYPE_ENUM("enum"),

    /**
     * raw类型
     */
    DATAPOINT_TYPE_RAW("raw"),

    /**
     * string类型
     */
    DATAPOINT_TYPE_STRING("string"),

    /**
     * struct类型
     */
    DATAPOINT_TYPE_STRUCT("struct"),

    /**
     * array类型
     */
    DATAPOINT_TYPE_ARRAY("array");

    companion object {
        @JvmStatic
        fun getByValue(type: String?): DatapointType? {
            for (value in values()) {
                if (value.type == type) {
                    return value
                }
            }
            // A null input or any unknown tag falls through to null, since no constant has a null
            // tag.
            return null
        }
    }


}
