package com.calverex.scene.core.protocol.expr

import com.calverex.scene.core.enumerate.ExprType

/**
 * One comparison of a condition's expression, e.g. ["$dp1", "==", true].
 */
abstract class Rule protected constructor(val expr: List<Any?>) {

    companion object {
        /** The left side of the comparison: "$" + the type's prefix + the id. */
        @JvmStatic
        fun key(id: String, type: ExprType): String = "\$" + type.prefix + id
    }
}
