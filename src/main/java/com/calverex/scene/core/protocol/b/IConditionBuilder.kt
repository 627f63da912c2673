package com.calverex.scene.core.protocol.b

import com.calverex.scene.core.enumerate.CondType

/**
 * Builds a scene condition; the setters return the builder itself for chaining.
 */
interface IConditionBuilder : IBuilder {
    fun <T : IConditionBuilder> setCondType(condType: CondType): T

    fun <T : IConditionBuilder> setExtraInfo(extraInfo: Map<String, Any>?): T
}
