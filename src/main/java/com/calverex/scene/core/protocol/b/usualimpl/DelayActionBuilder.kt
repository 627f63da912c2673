package com.calverex.scene.core.protocol.b.usualimpl

import com.calverex.scene.core.bean.ActionBase
import com.calverex.scene.core.protocol.b.IActionBuilder

/**
 * Builds a delay action: wait this many minutes and seconds before the next action
 * (executorProperty {"minutes":"2","seconds":"30"}).
 */
class DelayActionBuilder(private val minutes: Int, private val seconds: Int) : IActionBuilder {
    private var executorProperty: Map<String, Any>? = null
    private var extraProperty: Map<String, Any>? = null

    @Suppress("UNCHECKED_CAST")
    override fun <T : IActionBuilder> setExecutorProperty(executorProperty: Map<String, Any>?): T {
        this.executorProperty = executorProperty
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : IActionBuilder> setExtraProperty(extraProperty: Map<String, Any>?): T {
        this.extraProperty = extraProperty
        return this as T
    }

    override fun build(): Any {
        val actionBase = ActionBase()
        actionBase.setActionExecutor(actionExecutor)
        actionBase.setEntityId(actionExecutor)
        // Properties set on the builder win over the minutes and seconds it was made with.
        actionBase.setExecutorProperty(
            executorProperty ?: linkedMapOf<String, Any>("minutes" to minutes.toString(), "seconds" to seconds.toString())
        )
        actionBase.setExtraProperty(extraProperty)
        return actionBase
    }

    companion object DEFAULT {
        const val actionExecutor = "delay"
    }
}
