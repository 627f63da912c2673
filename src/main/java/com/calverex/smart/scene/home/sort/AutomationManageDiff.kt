package com.calverex.smart.scene.home.sort

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.manage.NormalSceneChooseItem

/**
 * Automation cards in manage mode: one per scene id, redrawn when anything shown changes, the check mark included.
 */
object AutomationManageDiff : DiffUtil.ItemCallback<NormalSceneChooseItem>() {
    override fun areItemsTheSame(oldItem: NormalSceneChooseItem, newItem: NormalSceneChooseItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NormalSceneChooseItem, newItem: NormalSceneChooseItem): Boolean =
        oldItem == newItem
}
