package com.calverex.smart.scene.model.condition

/**
 * A device condition kind offered by the cloud's condition list.
 */
data class DeviceData(
    val entityType: Int,
    val entitySubId: String?,
    val entityName: String?,
)
