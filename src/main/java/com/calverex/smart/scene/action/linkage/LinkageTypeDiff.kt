package com.calverex.smart.scene.action.linkage

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.edit.plug.api.action.bean.ActionLinkeageBean

/**
 * Linkage kinds are the same row when their type matches; name, count and enabled state are content.
 */
object LinkageTypeDiff : DiffUtil.ItemCallback<ActionLinkeageBean>() {
    override fun areItemsTheSame(oldItem: ActionLinkeageBean, newItem: ActionLinkeageBean): Boolean =
        oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: ActionLinkeageBean, newItem: ActionLinkeageBean): Boolean =
        oldItem == newItem
}
