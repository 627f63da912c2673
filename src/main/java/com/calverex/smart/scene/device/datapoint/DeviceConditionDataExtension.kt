/*
 * Maps a device condition's datapoint ID and name into the UI model for condition datapoints.
 */
package com.calverex.smart.scene.device.datapoint

import com.calverex.smart.scene.model.device.DeviceConditionData

fun DeviceConditionData.mapToConditionDatapointUIData(): ConditionDatapointUIData =
    ConditionDatapointUIData(datapointId, datapointName)
