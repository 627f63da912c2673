/*
 * Joins a property's identity with nullable value and options parts and a configuring flag.
 */
package com.calverex.smart.scene.model.device

data class StructTypePropertyData(
    val basicData: StructTypePropertyBasicData,
    val valueData: StructTypePropertyValueData?,
    val optionsData: StructTypePropertyOptionsData?,
    // 标识当前的值是否还在设置中
    val configuring: Boolean? = false
)
