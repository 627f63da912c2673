package com.calverex.scene.core.protocol.b

/**
 * Builds a scene action; the setters return the builder itself for chaining.
 */
interface IActionBuilder : IBuilder {
    fun <T : IActionBuilder> setExecutorProperty(executorProperty: Map<String, Any>?): T

    fun <T : IActionBuilder> setExtraProperty(extraProperty: Map<String, Any>?): T
}
