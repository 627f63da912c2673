package com.calverex.scene.core.protocol.expr.usualimpl

import com.calverex.scene.core.enumerate.ExprType
import com.calverex.scene.core.protocol.expr.Rule

/** An option data point equals the option: ["$dp2", "==", "on"]. */
class EnumRule private constructor(expr: List<Any?>) : Rule(expr) {

    companion object {
        @JvmStatic
        fun newInstance(id: String, value: String, type: ExprType): EnumRule =
            EnumRule(mutableListOf(key(id, type), "==", value))
    }
}
