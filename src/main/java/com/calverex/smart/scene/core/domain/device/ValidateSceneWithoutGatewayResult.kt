/*
 * Reports a validation outcome as success and failure maps, from device id to an integer, tagged
 * with the action type.
 */
package com.calverex.smart.scene.core.domain.device

import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneActionEnum

data class ValidateSceneWithoutGatewayResult(
    val sucDevIdMap: Map<String, Int>? = null,
    val failDevIdMap: Map<String, Int>? = null,
    val actionType: ValidateSceneActionEnum
)
