/*
 * Immutable pairing of a scene condition's device data with a datapoint translation rule that may
 * be absent.
 */
package com.calverex.smart.scene.device.datapointdetail

import com.calverex.smart.dp.extended.bean.DpTranslateRule
import com.calverex.smart.scene.model.device.DeviceConditionData

data class ConditionDpBean(val deviceConditionData: DeviceConditionData,
                           val dpTranslateRule: DpTranslateRule?)
