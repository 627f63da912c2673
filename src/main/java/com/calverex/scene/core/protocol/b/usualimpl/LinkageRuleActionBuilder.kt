/*
 * Builds an ActionBase whose executor is the linkage operator and whose entity ID is the linkage
 * rule ID, with the two property maps passed through unchanged. Setters store values and return
 * this builder for chaining. build only reads fields, so it can be called repeatedly with the same
 * or updated values.
 */
package com.calverex.scene.core.protocol.b.usualimpl

import com.calverex.scene.core.bean.ActionBase
import com.calverex.scene.core.protocol.b.IActionBuilder

class LinkageRuleActionBuilder : IActionBuilder {
    private var executorProperty: Map<String, Any>? = null
    private var extraProperty: Map<String, Any>? = null
    /**
     * Nullable because the no-argument constructor sets it to null, and build then passes null as
     * the action executor unless setLinkageOperator was called.
     */
    private var linkageOperator //操作
            : String?
    private var linkageRuleId: String?
    /**
     * 设置场景执行的操作
     *
     * @param linkageOperator 操作
     * @return this
     */
    fun setLinkageOperator(linkageOperator: String): LinkageRuleActionBuilder {
        this.linkageOperator = linkageOperator
        return this
    }

    /**
     * 设置场景的ID
     *
     * @param linkageRuleId 场景ID
     * @return this
     */
    fun setLinkageRuleId(linkageRuleId: String): LinkageRuleActionBuilder {
        this.linkageRuleId = linkageRuleId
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
        // The cast to T is unchecked, so a T that this builder is not fails where the caller uses
        // the result.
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
        // The executor comes from the linkageOperator field, not from the actionExecutor constant
        // in the companion object.
        actionBase.setActionExecutor(linkageOperator)
        actionBase.setExecutorProperty(executorProperty)
        actionBase.setExtraProperty(extraProperty)
        actionBase.setEntityId(linkageRuleId)
        return actionBase
    }

    constructor(linkageRuleId: String, linkageOperator: String) : super() {
        this.linkageOperator = linkageOperator
        this.linkageRuleId = linkageRuleId
    }
    constructor() {
        linkageOperator = null
        linkageRuleId = null
    }

    companion object DEFAULT {
        const val entityId = "sceneId" //场景ID
        const val actionExecutor = "ruleEnable"
    }
}
