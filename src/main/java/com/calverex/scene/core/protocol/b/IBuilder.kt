package com.calverex.scene.core.protocol.b

/**
 * Builds one part of a linkage rule (a condition or an action bean) from what was set on it.
 */
interface IBuilder {
    fun build(): Any
}
