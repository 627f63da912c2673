/*
 * Builds light-control dialog content from a device action's editable data points and emits it
 * through the view model's _dpDialogBean flow. The loop walks deviceActionDataList, and for each
 * editable entry it picks a content type by light type and fills slots of parallel arrays: current
 * value, max, min and show type. Colour entries replace the whole current array and overwrite the
 * content type, so the last one in the list wins. After the loop the arrays are wrapped in a
 * ContentTypeLightBean, the content type defaults to white B, and white types get async
 * translate-rule settings. The function suspends only for the final emit.
 */
package com.calverex.smart.scene.device.datapoint

import com.calverex.smart.scene.business.util.ColorUtil
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.PercentUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.device.datapointdetail.DpDialogBean
import com.calverex.smart.scene.model.constant.LightType
import com.calverex.smart.scene.model.device.DeviceActionDetailBean
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeEnum
import com.calverex.smart.uispecs.component.dialog.bean.ContentTypeLightBean
import com.calverex.smart.uispecs.component.dialog.bean.ContentViewPagerBean

internal suspend fun ActionDatapointListViewModel.showLightDpDialog(deviceActionDetailBean: DeviceActionDetailBean){
    // Set by any editable LIGHT_TYPE_NULL entry; the emitted bean receives its negation as the
    // last argument.
    var isLightTypeNull = false
    val contentViewBean = ContentViewPagerBean()
    contentViewBean.title = deviceActionDetailBean.functionName
    contentViewBean.showFooter = true
    // For white lights, slot 0 holds brightness and slot 1 temperature; colour branches replace
    // the whole array with their parser's result.
    var colorCurrent = FloatArray(3)
    var colorMax = IntArray(2)
    var colorMin = IntArray(2)
    val colorShowType = IntArray(2)
    // Brightness defaults, changed by a brightness entry and then read by the legacy colour
    // branch, so list order decides which values that branch sees.
    var COLOR_MAX_DEFAULT = 255
    var COLOR_MIN_DEFAULT = 27
    var mDeviceActionData = deviceActionDetailBean.deviceActionDataList
    if (mDeviceActionData != null) {
        for (actionData in mDeviceActionData) {
            // Entries that are not editable are skipped; a null editable flag throws here.
            val editable = actionData.editable!!
            if (editable) {
                when (actionData.lightType) {
                    LightType.LIGHT_TYPE_BRIGHT -> {
                        // A brightness entry picks white B only if no type was set yet, so an
                        // earlier temperature or colour entry keeps its type.
                        if (contentViewBean.contentType == null) {
                            contentViewBean.contentType = ContentTypeEnum.TYPE_LIGHT_WHITE_B
                        }
                        var lightColorDpValueType = DeviceUtil.getLightColorDpValueType(deviceActionDetailBean.entityId!!, actionData.dpId)
                        var min = 0
                        var max = 0
                        if (actionData.dpValueTypeData != null) {
                            min = actionData.dpValueTypeData.min
                            max = actionData.dpValueTypeData.max
                        }
                        // Example: max 1000 makes the brightness max 1000; max 0, as when there is
                        // no value-type data, keeps 255.
                        COLOR_MAX_DEFAULT = if (max == 0) COLOR_MAX_DEFAULT else max
                        // The minimum becomes PercentUtil's value for 1 percent of the min..max
                        // range, replacing the default 27.
                        COLOR_MIN_DEFAULT = PercentUtil.percentToValueFromOne(1, min, max)
                        if (actionData.dpValueTypeData.currentValueKey != null) {
                            // The current value is parsed from its string form; a non-numeric
                            // string throws NumberFormatException.
                            colorCurrent[0] = actionData.dpValueTypeData.currentValueKey.toString().toFloat()
                        } else {
                            // With no current value, brightness starts at its maximum.
                            colorCurrent[0] = COLOR_MAX_DEFAULT.toFloat()
                        }
                        colorMax[0] = COLOR_MAX_DEFAULT
                        colorMin[0] = COLOR_MIN_DEFAULT
                        colorShowType[0] = lightColorDpValueType
                    }

                    LightType.LIGHT_TYPE_TEMP -> {
                        // Temperature sets the white B+T type unconditionally, even after a
                        // brightness entry.
                        contentViewBean.contentType = ContentTypeEnum.TYPE_LIGHT_WHITE_BAT
                        var lightColorDpValueType = DeviceUtil.getLightColorDpValueType(deviceActionDetailBean.entityId!!, actionData.dpId)
                        var min = 0
                        var max = 0
                        if (actionData.dpValueTypeData != null) {
                            min = actionData.dpValueTypeData.min
                            max = actionData.dpValueTypeData.max
                        }
                        if (actionData.dpValueTypeData.currentValueKey != null) {
                            colorCurrent[1] = actionData.dpValueTypeData.currentValueKey.toString().toFloat()
                        } else {
                            // With no current value, temperature starts at its minimum.
                            colorCurrent[1] = min.toFloat()
                        }
                        colorMax[1] = max
                        colorMin[1] = min
                        colorShowType[1] = lightColorDpValueType
                    }

                    // Slot 0 is fixed to 0..255, while slot 1 takes the brightness range as it
                    // stands at this point in the loop.
                    LightType.LIGHT_TYPE_COLOR_OLD, LightType.LIGHT_TYPE_COLOR_LEGACY -> {
                        contentViewBean.contentType = ContentTypeEnum.TYPE_LIGHT_COLOR_OLD
                        if (actionData.dpValueTypeData.currentValueKey != null) {
                            colorCurrent = ColorUtil.rgbHSVToHSV(actionData.dpValueTypeData.currentValueKey.toString())
                        } else {
                            // A fixed default string is parsed when the data point has no current
                            // value.
                            colorCurrent = ColorUtil.rgbHSVToHSV("ff00000000ffff")
                        }
                        colorMax[0] = 255
                        colorMin[0] = 0
                        colorMax[1] = COLOR_MAX_DEFAULT
                        colorMin[1] = COLOR_MIN_DEFAULT
                    }

                    LightType.LIGHT_TYPE_COLOR_BEACON -> {
                        contentViewBean.contentType = ContentTypeEnum.TYPE_LIGHT_BEACON_COLOR
                        if (actionData.dpValueTypeData.currentValueKey != null) {
                            colorCurrent =
                                ColorUtil.beaconStringToHSV(actionData.dpValueTypeData.currentValueKey.toString())
                        } else {
                            colorCurrent = ColorUtil.beaconStringToHSV("00006464")
                        }
                        // Beacon colours use 0..100 for slot 0 and 1..100 for slot 1.
                        colorMax[0] = 100
                        colorMin[0] = 0
                        colorMax[1] = 100
                        colorMin[1] = 1
                    }

                    LightType.LIGHT_TYPE_COLOR_MATTER -> {
                        contentViewBean.contentType = ContentTypeEnum.TYPE_LIGHT_MATTER_COLOR
                        if (actionData.dpValueTypeData.currentValueKey != null) {
                            colorCurrent =
                                ColorUtil.matterStringToHSV(
                                    actionData.dpValueTypeData.currentValueKey.toString(),
                                ) { it }
                        } else {
                            // An identity transform is passed, so the parsed values are used
                            // unchanged; slot 0 is 0..254 and slot 1 is zeroed.
                            colorCurrent = ColorUtil.matterStringToHSV("00fe") { it }
                        }
                        colorMax[0] = 254
                        colorMin[0] = 0
                        colorMax[1] = 0
                        colorMin[1] = 0
                    }

                    LightType.LIGHT_TYPE_COLOR_NEW -> {
                        contentViewBean.contentType = ContentTypeEnum.TYPE_LIGHT_COLOR_NEW
                        if (actionData.dpValueTypeData.currentValueKey != null) {
                            colorCurrent =
                                ColorUtil.stringToHSV(actionData.dpValueTypeData.currentValueKey.toString())
                        } else {
                            colorCurrent = ColorUtil.stringToHSV("000003e803e8")
                        }
                        // New-format colours use 0..1000 for slot 0 and 10..1000 for slot 1.
                        colorMax[0] = 1000
                        colorMin[0] = 0
                        colorMax[1] = 1000
                        colorMin[1] = 10
                    }

                    LightType.LIGHT_TYPE_NULL -> {
                        isLightTypeNull = true
                    }

                    else -> {
                        DeviceUtil.getLightColorDpValueType(deviceActionDetailBean.entityId!!, actionData.dpId)
                    }
                }
            }
        }
    }
    val typeViewBean = ContentTypeLightBean()
    typeViewBean.colorCurrent = colorCurrent
    typeViewBean.colorMax = colorMax
    typeViewBean.colorMin = colorMin
    typeViewBean.colorShowType = colorShowType
    contentViewBean.contentTypeViewBean = typeViewBean
    // With no editable typed entry, such as an empty or null list or only null-type entries, the
    // type falls back to white B with the arrays still at their initial values.
    if (contentViewBean.contentType == null) {
        contentViewBean.contentType = ContentTypeEnum.TYPE_LIGHT_WHITE_B
    }
    // Only the two white types get async translate-rule updates, keyed by the entity id and a
    // fixed relation id from RelationUtil.
    if (contentViewBean.contentType === ContentTypeEnum.TYPE_LIGHT_WHITE_BAT || contentViewBean.contentType === ContentTypeEnum.TYPE_LIGHT_WHITE_B) {
        typeViewBean.isAsyncUpdateTranslateRule = true
        typeViewBean.bizId = deviceActionDetailBean.entityId
        typeViewBean.relationId = RelationUtil.relationId_2
    }
    if (contentViewBean.contentTypeViewBean == null) {
        return
    }
    // Passes the content, the source action and the light-type flag to collectors of the view
    // model's flow.
    _dpDialogBean.emit(
        DpDialogBean(
            contentViewBean,
            deviceActionDetailBean,
            !isLightTypeNull
        )
    )
}
