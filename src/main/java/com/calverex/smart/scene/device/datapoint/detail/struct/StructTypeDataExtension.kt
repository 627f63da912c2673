/*
 * Extension functions that check whether struct properties are configured and map struct models to
 * UI data. A value-type property counts as configured only when it has a value and a selected
 * operator. Any other type needs a checked option. mapToPropertyUIDataList builds one row per
 * property and pairs a raw value key with a display string.
 */
package com.calverex.smart.scene.device.datapoint.detail.struct

import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.extensions.valueStatusMap
import com.calverex.smart.scene.device.datapoint.detail.OptionsUIData
import com.calverex.smart.scene.device.datapoint.detail.PropertyUIData
import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.device.OtherTypeData
import com.calverex.smart.scene.model.device.StructTypeData
import com.calverex.smart.scene.model.device.StructTypePropertyData
import com.calverex.smart.scene.model.device.StructTypeValueData

fun StructTypePropertyData.hasConfigured(): Boolean {
    return if (basicData.type == DatapointType.DATAPOINT_TYPE_VALUE) {
        val data = valueData
        // All three parts must hold: valueData is non-null, its value is non-null, and some
        // operator pair has a true second component. A null operators list counts as not
        // configured.
        data != null && data.value != null && data.operators?.any { it.second } == true
    } else {
        optionsData?.propertyValues?.any { it.checked } == true
    }
}

fun StructTypeData.hasPropertyConfigured(): Boolean {
    return properties.any { it.hasConfigured() }
}

fun OtherTypeData.mapToOptionsUIData(): OptionsUIData {
    return OptionsUIData(
        datapointKey,
        datapointOption,
        checked,
        virtualItem,
        durationTime
    )
}

fun StructTypeData.mapToPropertyUIDataList(): List<PropertyUIData> {
    val items = mutableListOf<PropertyUIData>()
    this.properties.forEach { property ->
        var valueKey = ""
        var valueDisplay = ""
        if (property.basicData.type == DatapointType.DATAPOINT_TYPE_VALUE) {
            valueKey = property.valueData?.value?.toString() ?: ""
            // Only the first operator flagged true is used. A mapped operator gets its localized
            // string plus a space. For example, an operator op with no mapping and value 30 gives
            // "op30". If there is no value or no flagged operator, the display is empty.
            valueDisplay = property.valueData?.operators?.firstOrNull { it.second }?.first?.let { operator ->
                val opStr = valueStatusMap[operator]?.let {
                    MicroContext.getApplication().getString(it)
                }
                if (valueKey.isEmpty()) {
                    valueKey
                } else {
                    if (opStr.isNullOrEmpty()) {
                        "${operator}$valueKey"
                    } else {
                        "$opStr $valueKey"
                    }
                }
            } ?: ""
        } else {
            // The first checked option supplies both key and display. If no option is checked,
            // both stay empty.
            property.optionsData?.propertyValues?.firstOrNull { it.checked }?.apply {
                valueKey = propertyValueKey
                valueDisplay = propertyValueOption
            }
        }
        items.add(
            PropertyUIData(
                property.basicData.propertyKey,
                property.basicData.propertyOption,
                valueKey,
                valueDisplay
            )
        )
    }
    return items
}

fun StructTypeValueData.mapToOptionsUIData(): OptionsUIData {
    return OptionsUIData(
        propertyValueKey,
        propertyValueOption,
        checked,
        false,
        null
    )
}
