/*
 * Binds one (operator, checked) pair to an item view: a tap reports the operator string, and the
 * label text, color and background reflect the checked flag.
 */
package com.calverex.smart.scene.condition.weather.detail

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.scene.business.extensions.valueStatusMap
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.WeatherValueItemBinding

class WeatherValueViewHolder(private val binding: WeatherValueItemBinding,private val checkOperator: (String)->Unit) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** An operator's tap (dispatched through IndexedClickCallback type 1). */
        @JvmStatic
        fun onOperatorClick(holder: WeatherValueViewHolder, operator: String, view: View) {
            // Tracking runs after the callback, so the callback's work happens first.
            holder.checkOperator(operator)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    fun binding(valueData : Pair<String,Boolean>){
        with(valueData){
            // The listener is replaced on each bind, so a recycled holder reports the operator of
            // its current item.
            binding.root.setOnClickListener { view ->
                checkOperator(first)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            binding.tvValueStatus.apply {
                // The map yields a string resource id; an operator missing from it gets null text
                // and shows blank.
                text = valueStatusMap[first]?.let { context.getString(it) }
                setTextColor(ContextCompat.getColor(context,if (second) R.color.thing_theme_color_m1_n1  else R.color.thing_theme_color_b6_n2))
                // Setting null when unchecked clears a checked background left over from an
                // earlier bind of a recycled holder.
                background = if (second) ContextCompat.getDrawable(binding.root.context,R.drawable.scene_bg_operator_checked) else null
            }
        }
    }
}
