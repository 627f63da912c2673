/*
 * Builds an ActionBase for a push notification whose executor is the notify type, with the
 * executor and extra property maps passed through as given. Setters return this builder for
 * chaining, and build sets no entity ID.
 */
package com.calverex.scene.core.protocol.b.usualimpl

import com.calverex.scene.core.bean.ActionBase
import com.calverex.scene.core.protocol.b.IActionBuilder

class NotifyActionBuilder : IActionBuilder {
    private var executorProperty: Map<String, Any>? = null
    private var extraProperty: Map<String, Any>? = null
    private var notifyType //类型
            : String?

    /**
     * 设置推送的信息类型
     *
     * @param notifyType 类型
     * @return this
     */
    fun setNotifyType(notifyType: String): NotifyActionBuilder {
        this.notifyType = notifyType
        return this
    }

    /**
     * 设置动作执行时传递的数据信息
     *
     * @param executorProperty 以key-value形式设置
     * @return this
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : IActionBuilder> setExecutorProperty(executorProperty: Map<String, Any>?): T {
        this.executorProperty = executorProperty
        return this as T
    }

    /**
     * 设置动作的扩展信息
     *
     * @param extraProperty   以key-value形式设置
     * @return this
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : IActionBuilder> setExtraProperty(extraProperty: Map<String, Any>?): T {
        this.extraProperty = extraProperty
        return this as T
    }

    /**
     * 生成动作基类
     *
     * @return ActionBase
     */
    override fun build(): Any {
        val actionBase = ActionBase()
        // Null when the no-argument constructor was used and setNotifyType was never called; the
        // appPushTrigger constant is not read here.
        actionBase.setActionExecutor(notifyType)
        actionBase.setExecutorProperty(executorProperty)
        actionBase.setExtraProperty(extraProperty)
        return actionBase
    }

    constructor(notifyType: String) : super() {
        this.notifyType = notifyType
    }
    /**
     * Both property maps also stay null, so build passes nulls unless the setters were called.
     */
    constructor() {
        notifyType = null
    }

    companion object DEFAULT {
        const val actionExecutor = "appPushTrigger"
    }
}
