package com.calverex.smart.map.bean

/**
 * 逆地址解析返回值
 * @param detailedAddress 详细地址文本
 * @param simpleAddress 简化地址文本
 * @param countryCode 国家码
 */
data class ThingMapAddress @JvmOverloads constructor(
    val detailedAddress: String,
    val simpleAddress: String,
    val countryCode: String = ""
)
