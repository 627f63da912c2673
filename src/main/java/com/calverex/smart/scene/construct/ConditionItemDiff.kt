package com.calverex.smart.scene.construct

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.condition.ConditionItem

/**
 * Condition entries are the same entry when their type and extended item match; their content is
 * the same when everything shown (and whether they can be picked) is equal.
 */
object ConditionItemDiff : DiffUtil.ItemCallback<ConditionItem>() {
    override fun areItemsTheSame(oldItem: ConditionItem, newItem: ConditionItem): Boolean =
        oldItem.type == newItem.type && oldItem.extendItem?.code == newItem.extendItem?.code

    override fun areContentsTheSame(oldItem: ConditionItem, newItem: ConditionItem): Boolean =
        oldItem == newItem && oldItem.extendItem?.title == newItem.extendItem?.title &&
            oldItem.extendItem?.iconUrl == newItem.extendItem?.iconUrl
}
