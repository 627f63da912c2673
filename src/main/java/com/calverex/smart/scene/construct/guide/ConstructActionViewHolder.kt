package com.calverex.smart.scene.construct.guide

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.construct.databinding.ExtConstructConditionItemBinding
import com.calverex.smart.scene.model.action.ActionItem

/**
 * One kind of action the construct guide offers (device, delay, notification ...): its icon and
 * name in a row; a greyed (disabled) kind can't be tapped. The row's tap is dispatched through
 * IndexedClickCallback type 2.
 */
class ConstructActionViewHolder(
    private val binding: ExtConstructConditionItemBinding,
    private val onActionClickListener: (ActionItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @JvmStatic
        fun onActionClick(holder: ConstructActionViewHolder, item: ActionItem, view: View) {
            if (!item.disable) {
                holder.onActionClickListener(item)
            }
        }
    }

    fun binding(actionItem: ActionItem) {
        binding.cellExtConditionItem.apply {
            showIcon = true
            showArrow = true
            title = context.getString(actionItem.actionName)
            icon = actionItem.actionIcon
            alpha = if (actionItem.disable) 0.5f else 1f
        }
        binding.root.setOnClickListener { onActionClick(this, actionItem, it) }
    }
}
