/*
 * These checks decide whether a scene action or condition datapoint is a colour-temperature
 * datapoint. Each looks up the device's product standard config through DeviceUtil and uses a
 * shared helper to find the function schema bean that maps to the datapoint id. It then checks
 * that the bean's standard code contains "temp_value". The Matter variants also require a Matter
 * strategy code on the bean and a datapoint code that the datapoint helpers accept as a Matter
 * colour-temperature code.
 */
package com.calverex.smart.scene.device.datapointdetail

import com.calverex.smart.dp.extended.ext.isMatterStrategyCode
import com.calverex.smart.dp.extended.ext.isMatterColorTempDp as isMatterColorTempDpCode
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.model.device.DeviceActionData
import com.calverex.smart.scene.model.device.DeviceConditionData
import com.calverex.smart.sdk.bean.ProductStandardConfig

fun DeviceActionData.isColorTempDp(devId: String): Boolean {
    val productStandardConfig: ProductStandardConfig? =
        DeviceUtil.getDevice(devId)?.productStandardConfig
    val list =
        productStandardConfig?.functionSchemaList?.let { getFunctionSchemaBeans(it, dpId) }
    // The null-safe chain is compared with true, so a missing device, config, schema list,
    // matching bean or standard code yields false rather than throwing.
    return list?.standardCode?.contains("temp_value") == true
}

fun DeviceActionData.isMatterColorTempDp(devId: String): Boolean {
    val productStandardConfig: ProductStandardConfig? =
        DeviceUtil.getDevice(devId)?.productStandardConfig
    val list =
        productStandardConfig?.functionSchemaList?.let { getFunctionSchemaBeans(it, dpId) }
    // Qualified call so the String overload from the dp helpers is used, not this extension
    return list?.standardCode?.contains("temp_value") == true &&
            list.strategyCode?.run { isMatterStrategyCode() } == true && dpCode?.let {
        it.isMatterColorTempDpCode()
    } == true
}

fun DeviceConditionData.isMatterColorTempDp(): Boolean {
    val productStandardConfig: ProductStandardConfig? =
        DeviceUtil.getDevice(deviceId)?.productStandardConfig
    val list =
        productStandardConfig?.functionSchemaList?.let {
            getFunctionSchemaBeans(
                it,
                datapointId.toInt()
            )
        }
    // The three checks short-circuit left to right, so the strategy and dp code checks only run
    // after the standard code matched.
    return list?.standardCode?.contains("temp_value") == true &&
            list.strategyCode?.run { isMatterStrategyCode() } == true && datapointCode?.let {
        it.isMatterColorTempDpCode()
    } == true
}

/**
 * Returns the first schema bean in list order whose relation map holds dpId among its values, not
 * its keys. Returns null for a null or empty list or when nothing matches.
 */
private fun getFunctionSchemaBeans(
    functionSchemaList: List<ProductStandardConfig.FunctionSchemaBean>? = null,
    dpId: Int
): ProductStandardConfig.FunctionSchemaBean? {
    if (functionSchemaList != null && functionSchemaList.isNotEmpty()) {
        for (beans in functionSchemaList) {
            // Null entries and beans with null or empty maps are skipped.
            val map = beans?.relationDpIdMaps
            if (map != null && map.isNotEmpty() && map.containsValue(dpId)) {
                return beans
            }
        }
    }
    return null
}
