/*
 * Turns a city ID, a sunrise or sunset type and a minute value into a ConditionBase with a fixed
 * entity ID, sub-ID and type. Setters fill fields and return this builder. build reads the fields
 * without clearing them and skips the expression entirely while no sun type is set. Extra info is
 * passed through exactly as given, null included.
 */
package com.calverex.scene.core.protocol.b.usualimpl

import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.enumerate.CondType
import com.calverex.scene.core.protocol.b.IConditionBuilder
import com.calverex.scene.core.protocol.expr.usualimpl.SunSetRiseRule

/**
 * 阳光时间构建类
 */
class SunRiseSetConditionBuilder : IConditionBuilder {
    private var condType: CondType = CondType.EXPR_MATCH
    private var extraInfo: Map<String, Any>? = null
    /**
     * 太阳升起、落下的城市ID
     */
    private var cityId: String //地区ID
    /**
     * 太阳升起、落下的类型
     */
    private var sunType: SunSetRiseRule.SunType? = null //升起落下类型

    private var minutes: Int //分钟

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
        val conditionBase = ConditionBase()
        conditionBase.setEntityId(entityId) //阳光周期ID
        conditionBase.setEntityType(entityType) //升日落条件类型
        conditionBase.setEntitySubIds(entitySubIds) //阳光周期ID子ID
        // 未设置类型时不生成表达式
        val sunType = this.sunType
        // The property is copied into a local first because a mutable var cannot be smart-cast to
        // non-null; the local lets newInstance receive a non-null SunType.
        if (null != sunType) {
            // cityId and minutes are passed as stored, so after the no-argument constructor and
            // only setSunType this gets an empty city ID and 0 minutes.
            val sunSetRiseRule = SunSetRiseRule.newInstance(
                cityId,
                sunType,
                minutes
            )
            conditionBase.setExpr(sunSetRiseRule.expr)
        }
        conditionBase.setCondType(condType.type) //条件匹配模式
        // No fallback is built when extraInfo is null; null is written as it is.
        conditionBase.setExtraInfo(extraInfo)
        return conditionBase
    }

    /**
     * 设置太阳升起、落下的城市ID
     *
     * @param cityId 城市ID
     * @return this
     */
    fun setCityId(cityId: String): SunRiseSetConditionBuilder {
        this.cityId = cityId
        return this
    }

    /**
     * 设置太阳升起、落下的类型
     *
     * @param sunType 类型
     * @return this
     */
    fun setSunType(sunType: SunSetRiseRule.SunType): SunRiseSetConditionBuilder {
        this.sunType = sunType
        return this
    }

    /**
     * 设置分钟
     *
     * @param minutes 分钟
     * @return this
     */
    fun setMinutes(minutes: Int): SunRiseSetConditionBuilder {
        this.minutes = minutes
        return this
    }

    constructor(cityId: String, sunType: SunSetRiseRule.SunType, minutes: Int) : super() {
        this.cityId = cityId
        this.sunType = sunType
        this.minutes = minutes
    }
    /**
     * sunType stays null here, so build returns a condition with no expression until setSunType is
     * called.
     */
    constructor() {
        cityId = ""
        minutes = 0
    }

    companion object DEFAULT {
        const val entityId = "sunsetriseTimer" //阳光周期ID
        const val entitySubIds = "sunsetriseTimer" //阳光周期ID子ID
        const val entityType = 16 //升日落条件类型
        const val entityName = "cityName"
    }
}
