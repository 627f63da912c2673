/*
 * Collects geofence settings through chained setters or the five-argument constructor and turns
 * them into one ConditionBase in build. Each setter writes a private field and returns this
 * builder, so setters may run in any order. build only reads the fields, so repeated calls give
 * conditions from the current values. The expression depends only on the geofence type, while the
 * extra info comes from the caller's map or else from address, coordinates and radius.
 */
package com.calverex.scene.core.protocol.b.usualimpl

import com.calverex.scene.core.bean.ConditionBase
import com.calverex.scene.core.enumerate.CondType
import com.calverex.scene.core.protocol.b.IConditionBuilder
import com.calverex.scene.core.protocol.expr.usualimpl.GeofenceRule
import com.calverex.scene.core.protocol.extra.usualimpl.GeofenceExtra

class GeofenceConditionBuilder : IConditionBuilder {
    private var radius //半径
            = 0
    private var lat //纬度
            = 0.0
    private var lng //经度
            = 0.0
    private var condType: CondType = CondType.EXPR_MATCH
    /**
     * Null or an empty map both make build use a GeofenceExtra made from address, lat, lng and
     * radius instead, so setExtraInfo(emptyMap()) acts like never calling it.
     */
    private var extraInfo: Map<String, Any>? = null

    private var address: String
    private var geofenceType: String
    @Deprecated("not in use")
    private var geofenceId: String
    /**
     * 设置地理位置围栏ID
     *
     * @param geofenceId 围栏ID
     * @return this
     */
    @Deprecated("not in use", level = DeprecationLevel.WARNING)
    fun setGeofenceId(geofenceId: String): GeofenceConditionBuilder {
        this.geofenceId = geofenceId
        return this
    }

    /**
     * 设置围栏类型
     *
     * @param type 围栏类型
     * @return this
     */
    fun setGeofenceType(type: String): GeofenceConditionBuilder {
        this.geofenceType = type
        return this
    }

    /**
     * 设置围栏位置的纬度
     *
     * @param lat 纬度
     * @return this
     */
    fun setLat(lat: Double): GeofenceConditionBuilder {
        this.lat = lat
        return this
    }

    /**
     * 设置围栏位置的经度
     *
     * @param lng 经度
     * @return this
     */
    fun setLng(lng: Double): GeofenceConditionBuilder {
        this.lng = lng
        return this
    }

    /**
     * 设置围栏的半径
     *
     * @param radius 半径
     * @return this
     */
    fun setRadius(radius: Int): GeofenceConditionBuilder {
        this.radius = radius
        return this
    }

    /**
     * 策略的展示字段
     *
     * @param address 策略展示地址
     * @return this
     */
    fun setAddress(address: String): GeofenceConditionBuilder {
        this.address = address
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
        // The cast to T is unchecked: if the caller's T is not a type this builder has, the
        // failure appears where the result is used and not here.
        return this as T
    }

    /**
     * 设置扩展信息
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
        // Read from the geofenceId field, which both constructors set to an empty string, so the
        // entity ID stays empty unless setGeofenceId was called.
        conditionBase.setEntityId(geofenceId) //围栏ID
        conditionBase.setEntityType(entityType) //地理围栏条件类型
        conditionBase.setEntitySubIds(entitySubIds) //无子ID，默认condition
        // An empty geofence type gives a null expression; otherwise a one-element list holds the
        // rule built from that type.
        conditionBase.setExpr(
            if (geofenceType.isNotEmpty()) mutableListOf<Any>(
                GeofenceRule.newInstance(
                    geofenceType
                ).expr
            ) else null
        ) //地理围栏规则
        conditionBase.setCondType(condType.type) //条件匹配模式
        // 未设置扩展信息时由地址、经纬度和半径生成
        conditionBase.setExtraInfo(
            if (extraInfo != null && extraInfo!!.isNotEmpty()) extraInfo else GeofenceExtra(
                address,
                lat,
                lng,
                radius
            ).extra
        )
        return conditionBase
    }

    constructor(radius: Int, lat: Double, lng: Double, address: String, geofenceType: String) : super() {
        geofenceId = ""
        this.radius = radius
        this.lat = lat
        this.lng = lng
        this.address = address
        this.geofenceType = geofenceType
    }
    /**
     * radius, lat and lng keep 0 and 0.0 from their declarations, and the empty geofenceType means
     * build sets no expression until setGeofenceType is called.
     */
    constructor() {
        geofenceType = ""
        address = ""
        geofenceId = ""
    }

    companion object DEFAULT {
        const val entityId = "geofenceId"
        const val entityType = 10 //条件类型，固定为10（地理围栏条件）
        const val entitySubIds = "condition"
        const val entityName = "address"
    }
}
