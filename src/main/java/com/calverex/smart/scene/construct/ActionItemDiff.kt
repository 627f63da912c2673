package com.calverex.smart.scene.construct

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.action.ActionItem

/**
 * Action entries are the same entry when their type and extended item match; their content is the
 * same when everything shown (and whether they can be picked) is equal.
 */
object ActionItemDiff : DiffUtil.ItemCallback<ActionItem>() {
    override fun areItemsTheSame(oldItem: ActionItem, newItem: ActionItem): Boolean =
        oldItem.actionType == newItem.actionType && oldItem.extendItem?.code == newItem.extendItem?.code

    override fun areContentsTheSame(oldItem: ActionItem, newItem: ActionItem): Boolean =
        oldItem == newItem && oldItem.disable == newItem.disable &&
            oldItem.extendItem?.title == newItem.extendItem?.title &&
            oldItem.extendItem?.iconUrl == newItem.extendItem?.iconUrl
}
