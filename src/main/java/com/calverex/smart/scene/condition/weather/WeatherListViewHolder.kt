/*
 * Binds one weather row: it shows the type name, sends taps to the supplied callback with the
 * row's sub id and conflict flag, and switches the trailing icon and title opacity by that flag.
 */
package com.calverex.smart.scene.condition.weather

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.WeatherListItemBinding

class WeatherListViewHolder(
    private val binding: WeatherListItemBinding,
    private val onWeatherListener: (conditionId: String, isConflict: Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun binding(weatherListData: WeatherListData, position: Int) {
        binding.run {
            // The listener is replaced on every bind, so a recycled holder reports the row it
            // currently shows rather than an earlier one.
            root.setOnClickListener {
                onWeatherListener(weatherListData.entitySubId, weatherListData.isConflict)
            }
            cellWeatherList.run {
                title = weatherListData.weatherTypeName
                if (weatherListData.isConflict) {
                    // Conflicting weather conditions are dimmed and marked with an attention icon
                    titleView?.alpha = 0.4f
                    setArrowImage(R.drawable.scene_ic_attention)
                } else {
                    // Only the normal arrow gets an explicit theme tint; the attention icon is set
                    // without one.
                    setArrowImage(
                        R.drawable.thing_common_cell_ic_arrow_24dp,
                        ContextCompat.getColor(context, R.color.thing_theme_color_b6_n6)
                    )
                    // Opacity must be restored here because a recycled view may still carry the
                    // dimmed alpha from a conflicting row.
                    titleView?.alpha = 1f
                }
            }
        }
    }
}
