package com.calverex.scene.core.enumerate

/**
 * How a condition's expression is matched.
 */
enum class CondType(val type: Int) {
    EXPR_MATCH(1),
    RAW_MATCH(2);
}
