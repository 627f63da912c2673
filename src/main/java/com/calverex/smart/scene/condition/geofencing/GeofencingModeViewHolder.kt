/*
 * Fills one geofencing mode row: the title and caption come from the mode's string resource ids, a
 * click reports the mode's type through checkMode, and the corner radii depend on the row's place
 * in the list.
 */
package com.calverex.smart.scene.condition.geofencing

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.scene.condition.databinding.GeofencingModeItemBinding
import com.calverex.smart.scene.model.constant.GeofencingType

class GeofencingModeViewHolder(
    private val binding: GeofencingModeItemBinding,
    private val checkMode: (GeofencingType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun binding(data: GeofencingMode, itemCount: Int) {
        binding.cellGeofencingMode.apply {
            setTitle(context.getString(data.geofencingName))
            setCaption(context.getString(data.geofencingExplain))
            setShowArrow(true)
            setOnClickListener {
                checkMode(data.type)
            }
            // With one item, position 0 hits the first branch, so a lone row gets only the
            // first-row radii; middle rows get no rounding.
            when (layoutPosition) {
                0 -> {
                    setCornerRadii(floatArrayOf(12f, 12f, 0f, 0f))
                }
                itemCount - 1 -> {
                    setCornerRadii(floatArrayOf(0f, 0f, 12f, 12f))
                }
                else -> {
                    setCornerRadius(0f)
                }
            }
        }
    }
}
