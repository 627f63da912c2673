package com.calverex.smart.map.bean

/**
 * 地点选择结果
 * @param address 选择地点的地址文本
 * @param latitude 选择地点的纬度
 * @param longitude 选择地点的经度
 * @param geofenceRadiusMeters 围栏半径
 */
data class ThingMapResult(
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val geofenceRadiusMeters: Int = 0
)
