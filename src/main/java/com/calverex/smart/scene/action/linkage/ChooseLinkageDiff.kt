package com.calverex.smart.scene.action.linkage

import androidx.recyclerview.widget.DiffUtil

/**
 * Linkages are the same row when they name the same scene; a change of pick or switch redraws it.
 */
object ChooseLinkageDiff : DiffUtil.ItemCallback<ChooseLinkageData>() {
    override fun areItemsTheSame(oldItem: ChooseLinkageData, newItem: ChooseLinkageData): Boolean =
        oldItem.linkageId == newItem.linkageId

    override fun areContentsTheSame(oldItem: ChooseLinkageData, newItem: ChooseLinkageData): Boolean =
        oldItem == newItem
}
