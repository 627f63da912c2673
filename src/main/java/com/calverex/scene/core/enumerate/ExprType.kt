package com.calverex.scene.core.enumerate

/**
 * What an expression's left side names: a device data point is written "$dp<id>".
 */
enum class ExprType(val prefix: String) {
    DEVICE("dp");
}
