package com.calverex.scene.core.protocol.expr.usualimpl

import com.calverex.scene.core.enumerate.ExprType
import com.calverex.scene.core.protocol.expr.Rule

/** A boolean data point equals the value: ["$dp1", "==", true]. */
class BoolRule private constructor(expr: List<Any?>) : Rule(expr) {

    companion object {
        @JvmStatic
        fun newInstance(id: String, value: Boolean, type: ExprType): BoolRule =
            BoolRule(mutableListOf(key(id, type), "==", value))
    }
}
