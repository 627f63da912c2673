package com.calverex.smart.scene.model.constant

/**
 * Geofence condition modes; type is the condition's entitySubIds value.
 */
enum class GeofencingType(val type: String) {
    GEOFENCING_TYPE_ENTER("enter"),
    GEOFENCING_TYPE_EXIT("exit"),
    GEOFENCING_TYPE_INSIDE("inside"),
    GEOFENCING_TYPE_OUTSIDE("outside");

    companion object {
        @JvmStatic
        fun getByType(type: String?): GeofencingType? = values().firstOrNull { it.type == type }
    }
}
