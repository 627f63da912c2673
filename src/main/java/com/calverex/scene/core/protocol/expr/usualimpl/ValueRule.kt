package com.calverex.scene.core.protocol.expr.usualimpl

import com.calverex.scene.core.enumerate.ExprType
import com.calverex.scene.core.protocol.expr.Rule

/** A value data point compared with the operator (">", "<", "=="): ["$dp3", ">", 30]. */
class ValueRule private constructor(expr: List<Any?>) : Rule(expr) {

    companion object {
        @JvmStatic
        fun newInstance(id: String, operator: String, value: Int, type: ExprType): ValueRule =
            ValueRule(mutableListOf(key(id, type), operator, value))
    }
}
