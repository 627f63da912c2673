package com.calverex.smart.scene.condition.weather.detail

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.WeatherEnumItemBinding
import com.calverex.smart.scene.model.condition.WeatherEnumData

/**
 * One weather choice: its name and a tick box; a tap reports the choice's sub type.
 */
class WeatherEnumViewHolder(
    private val binding: WeatherEnumItemBinding,
    private val checkType: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /** The row's tap (dispatched through IndexedClickCallback type 0). */
        @JvmStatic
        fun onEnumClick(holder: WeatherEnumViewHolder, data: WeatherEnumData, view: View) {
            holder.checkType(data.weatherSubType)
        }
    }

    fun binding(data: WeatherEnumData, listSize: Int) {
        binding.cellWeatherEnum.apply {
            setTitle(data.weatherName)
            setInfoFunctionButtonImage(
                ContextCompat.getDrawable(
                    context,
                    if (data.checked) R.drawable.scene_ic_checkbox_checked else R.drawable.scene_ic_checkbox_uncheck
                )
            )
            // The first row rounds its top corners and the last row its bottom ones.
            when (layoutPosition) {
                0 -> setCornerRadii(floatArrayOf(12f, 12f, 0f, 0f))
                listSize - 1 -> setCornerRadii(floatArrayOf(0f, 0f, 12f, 12f))
                else -> setCornerRadius(0f)
            }
        }
        binding.root.setOnClickListener(IndexedClickCallback(this, data, 0))
    }
}
