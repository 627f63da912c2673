package com.calverex.smart.scene.model.device

import com.calverex.smart.scene.model.constant.DatapointType
import com.calverex.smart.scene.model.constant.DeviceDpValueType
import com.calverex.smart.scene.model.constant.LightType
import java.io.Serializable

/**
 * One data point of a device as a scene action can set it: its id and code, its kind (value,
 * enum, bool...), for value points the range (dpValueTypeData) and the percent/countdown style
 * (dpValueType), for enum points the options (dpEnumTypeData), for lights which part of the light
 * it drives (lightType), whether it may be edited, and the capability a translation rule gave it
 * (e.g. "temp"). One constructor with defaults, so JSON fills it field by field.
 */
data class DeviceActionData(
    var dpId: Int = 0,
    var dpCode: String? = null,
    var dpName: String? = null,
    var datapointType: DatapointType? = null,
    var dpValueType: DeviceDpValueType? = null,
    var dpValueTypeData: DpValueTypeData = DpValueTypeData(),
    var dpEnumTypeData: DpEnumTypeData = DpEnumTypeData(),
    var lightType: LightType? = null,
    var editable: Boolean? = null,
    var capability: String? = null,
) : Serializable

/**
 * The range of a value data point set by an action: min..max in steps, scale decimal places, the
 * unit, and the value currently chosen (a number, or a colour as text for light colour points).
 */
data class DpValueTypeData(
    var min: Int = 0,
    var max: Int = 0,
    var step: Int = 1,
    var scale: Int = 0,
    var unit: String = "",
    var currentValueKey: Any? = null,
) : Serializable

/**
 * The options of an enum data point set by an action, in the device's order.
 */
data class DpEnumTypeData(
    var value: List<String> = emptyList(),
    var currentValueKey: String? = null,
) : Serializable
