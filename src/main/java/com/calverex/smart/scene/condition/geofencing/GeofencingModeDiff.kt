package com.calverex.smart.scene.condition.geofencing

import androidx.recyclerview.widget.DiffUtil

/**
 * Geofence modes are the same row when their kind (arrive / leave) matches.
 */
object GeofencingModeDiff : DiffUtil.ItemCallback<GeofencingMode>() {
    override fun areItemsTheSame(oldItem: GeofencingMode, newItem: GeofencingMode): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: GeofencingMode, newItem: GeofencingMode): Boolean =
        oldItem == newItem
}
