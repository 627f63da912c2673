package com.calverex.smart.scene.action.push

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.action.PushItemData

/**
 * Notice ways are the same row when their kind matches; checked state, quota and contacts are content.
 */
object MessagePushDiff : DiffUtil.ItemCallback<PushItemData>() {
    override fun areItemsTheSame(oldItem: PushItemData, newItem: PushItemData): Boolean =
        oldItem.pushType == newItem.pushType

    override fun areContentsTheSame(oldItem: PushItemData, newItem: PushItemData): Boolean =
        oldItem == newItem
}
