package com.calverex.smart.scene.model.constant

/**
 * How an automation's conditions combine.
 */
enum class ConditionMatch(val type: Int) {
    MATCH_TYPE_OR(1),
    MATCH_TYPE_AND(2),
    MATCH_TYPE_MULTIPLE_CONTROL(3);

    companion object {
        @JvmStatic
        fun getByValue(type: Int?): ConditionMatch = values().firstOrNull { it.type == type } ?: MATCH_TYPE_OR
    }
}
