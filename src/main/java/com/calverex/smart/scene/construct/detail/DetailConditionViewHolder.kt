/*
 * Fills one detail cell from a ConditionItem in one of two ways, chosen by type. Extended
 * conditions take their title and icon from extendItem and are never dimmed. All other conditions
 * use their own name resource and icon, and are dimmed with an attention icon when disabled. A
 * click goes to the adapter's callback and is then tracked.
 */
package com.calverex.smart.scene.construct.detail

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.construct.databinding.DetailConditionItemBinding
import com.calverex.smart.scene.model.condition.ConditionItem

class DetailConditionViewHolder(
    private val binding: DetailConditionItemBinding,
    private val onConditionClickListener: (ConditionItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun binding(conditionItem: ConditionItem) {
        // Unlike the action holder, this one changes alpha on the whole cell, so the background
        // fades with the title and icon.
        binding.run {
            // 32768: extended condition type
            if (conditionItem.type == 32768) {
                cellDetailCondition.run {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.thing_theme_color_b4))
                    titleView?.let {
                        it.setTextColor(ContextCompat.getColor(context, R.color.thing_theme_color_b4_n1))
                    }
                    setArrowImage(R.drawable.thing_common_cell_ic_arrow_24dp, ContextCompat.getColor(context, R.color.thing_theme_color_b4_n6))
                    // Alpha is reset because a recycled cell may have been dimmed by a disabled
                    // row.
                    alpha = 1f
                    // A missing extendItem gives an empty title and icon rather than null.
                    setTitle(conditionItem.extendItem?.title ?: "")
                    setIcon(conditionItem.extendItem?.iconUrl ?: "")
                }
            } else {
                cellDetailCondition.run {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.thing_theme_color_b4))
                    titleView?.let {
                        it.setTextColor(ContextCompat.getColor(context, R.color.thing_theme_color_b4_n1))
                    }
                    // The disable flag is checked only here. A disabled extended condition still
                    // shows at full opacity with the normal arrow.
                    if (conditionItem.disable) {
                        alpha = 0.4f
                        setArrowImage(R.drawable.scene_ic_attention)
                    } else {
                        setArrowImage(R.drawable.thing_common_cell_ic_arrow_24dp, ContextCompat.getColor(context, R.color.thing_theme_color_b4_n6))
                        alpha = 1f
                    }
                    // conditionName is a string resource id resolved through the cell's context.
                    setTitle(context.getString(conditionItem.conditionName))
                    setIcon(conditionItem.conditionIcon)
                }

            }

            // The listener is replaced on every bind, so a click reports the condition currently
            // bound.
            root.setOnClickListener { view ->
                onConditionClickListener.invoke(conditionItem)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }
}
