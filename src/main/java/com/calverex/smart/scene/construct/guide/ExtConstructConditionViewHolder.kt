/*
 * Shows one condition of the extended construct list as a cell with an icon and an arrow. The cell
 * is filled from the item's string resource ids and icon, and taps on the row go to the listener
 * supplied by ExtConstructConditionAdapter. The companion's dispatchClick calls that same listener
 * on a given holder without a view tap.
 */
package com.calverex.smart.scene.construct.guide

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.construct.databinding.ExtConstructConditionItemBinding
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.uispecs.component.util.ViewUtil

internal class ExtConstructConditionViewHolder(
    private val binding: ExtConstructConditionItemBinding,
    private val onConditionClickListener: (ConditionItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** A condition's tap (dispatched through IndexedClickCallback type 3). */
        @JvmStatic
        fun dispatchClick(holder: ExtConstructConditionViewHolder, item: ConditionItem, view: View) {
            holder.onConditionClickListener(item)
        }
    }


    /**
     * Every field is set on every call, and the click listener is replaced so that it captures the
     * current item rather than the one the holder showed before.
     */
    fun binding(conditionItem: ConditionItem) {
        binding.cellExtConditionItem.apply {
            showIcon = true
            showArrow = true
            // conditionName and conditionHint are used as resource ids; getString throws if an id
            // does not resolve.
            title = context.getString(conditionItem.conditionName)
            caption = context.getString(conditionItem.conditionHint)
            icon = conditionItem.conditionIcon
        }
        ViewUtil.preventRepeatedClick(binding.root, View.OnClickListener {
            onConditionClickListener(conditionItem)
        })
    }
}
