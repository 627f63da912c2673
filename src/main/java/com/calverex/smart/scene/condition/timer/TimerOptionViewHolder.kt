/*
 * Draws one day row: its title, a checked or unchecked box chosen from the flag char, and corner
 * radii chosen from the row's position.
 */
package com.calverex.smart.scene.condition.timer

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.condition.R
import com.calverex.smart.scene.condition.databinding.TimerOptionItemBinding

class TimerOptionViewHolder(private val binding: TimerOptionItemBinding, private val onOptionClickListener: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    fun binding(optionData: Pair<Int, Char>, listSize: Int) {
        val option = optionData.first
        val optionState = optionData.second
        binding.cellTimerOption.apply {
            setTitle(context.getString(option))
            setInfoFunctionButtonImage(ContextCompat.getDrawable(context, if (optionState == '1') R.drawable.scene_ic_checkbox_checked else R.drawable.scene_ic_checkbox_uncheck))
            // Row 0 gets 12f in its first two radii and the last row gets 12f in its last two; a
            // single row matches 0 first, so only its first two radii are rounded.
            when (layoutPosition) {
                0 -> setCornerRadii(floatArrayOf(12f, 12f, 0f, 0f))
                listSize - 1 -> setCornerRadii(floatArrayOf(0f, 0f, 12f, 12f))
                else -> setCornerRadius(0f)
            }
        }
        // The listener is set again on every bind, so a reused holder reports the day it now
        // shows.
        binding.root.setOnClickListener {
            onOptionClickListener(option)
        }
    }
}
