/*
 * Wraps a time zone, repeat loops, time and date into a timer rule and returns it inside a
 * ConditionBase with a fixed entity ID, type and sub-ID. Setters store strings and return this
 * builder for chaining. build always creates the expression from whatever the four fields hold, so
 * setters that were never called leave a rule built from empty strings and a null zone. Condition
 * mode and extra info are copied from the builder as set.
 */
package com.calverex.scene.core.protocol.b.usualimpl

import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.enumerate.CondType
import com.calverex.scene.core.protocol.b.IConditionBuilder
import com.calverex.scene.core.protocol.expr.usualimpl.TimerRule

/**
 * 控制时间构建类
 */
class TimingConditionBuilder : IConditionBuilder {
    /**
     * This is the only nullable input. It is null by default or when null is passed to
     * setTimeZoneId, and it is handed to TimerRule.newInstance as it is.
     */
    private var timeZoneId: String? = null //时区
    private var loops //循环
            : String
    private var time //时间
            : String
    private var date //日期
            : String
    private var condType: CondType = CondType.EXPR_MATCH
    private var extraInfo: Map<String, Any>? = null

    /**
     * 设置时区
     *
     * @param zoneId 时区：例如GMT +08:00为Asia/Shanghai
     * @return this
     */
    fun setTimeZoneId(zoneId: String?): TimingConditionBuilder {
        this.timeZoneId = zoneId
        return this
    }

    /**
     * 设置重复循环
     *
     * @param loops 循环
     * @return this
     */
    fun setLoops(loops: String): TimingConditionBuilder {
        this.loops = loops
        return this
    }

    /**
     * 设置控制时间点
     *
     * @param time 时间
     * @return this
     */
    fun setTime(time: String): TimingConditionBuilder {
        this.time = time
        return this
    }

    /**
     * 设置控制日期
     *
     * @param date 日期
     * @return this
     */
    fun setDate(date: String): TimingConditionBuilder {
        this.date = date
        return this
    }

    /**
     * 设置条件满足模式
     *
     * @param condType 条件模式
     * @return this
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : IConditionBuilder> setCondType(condType: CondType): T {
        this.condType = condType
        return this as T
    }

    /**
     * 扩展属性
     *
     * @param extraInfo 扩展信息
     * @return this
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : IConditionBuilder> setExtraInfo(extraInfo: Map<String, Any>?): T {
        this.extraInfo = extraInfo
        return this as T
    }

    /**
     * 生成条件基类
     *
     * @return ConditionBase
     */
    override fun build(): Any {
        // Inside apply the receiver is the new ConditionBase. The this@TimingConditionBuilder
        // labels make the reads below refer to the builder's fields and not to any same-named
        // member of ConditionBase.
        return ConditionBase().apply {
            setEntityId(TimingConditionBuilder.entityId) //控制时间ID
            setEntityType(TimingConditionBuilder.entityType) //控制时间类型
            setEntitySubIds(TimingConditionBuilder.entitySubIds) //控制时间子ID
            setExpr(
                TimerRule.newInstance(
                    this@TimingConditionBuilder.timeZoneId,
                    this@TimingConditionBuilder.loops,
                    this@TimingConditionBuilder.time,
                    this@TimingConditionBuilder.date
                ).expr
            )
            setCondType(this@TimingConditionBuilder.condType.type)
            setExtraInfo(this@TimingConditionBuilder.extraInfo)
        }
    }

    constructor(timeZoneId: String?, loops: String, time: String, date: String) : super() {
        this.timeZoneId = timeZoneId
        this.loops = loops
        this.time = time
        this.date = date
    }
    /**
     * Leaves timeZoneId null and the other three fields empty, and build still passes them to
     * TimerRule.newInstance with no check.
     */
    constructor() {
        loops = "" //循环
        time = "" //时间
        date = "" //日期
    }

    companion object DEFAULT {
        const val entityId = "timer" //控制时间ID
        const val entityType = 6 //控制时间类型
        const val entitySubIds = "timer" //控制时间子ID
    }
}
