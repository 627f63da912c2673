/*
 * Holds one geofencing choice: its type, string resource ids for its name and explanation, and its
 * check state.
 */
package com.calverex.smart.scene.condition.geofencing

import com.calverex.smart.scene.model.constant.GeofencingType

data class GeofencingMode(
    val type: GeofencingType,
    val geofencingName: Int,
    val geofencingExplain: Int,
    val checked: Boolean = false
)
