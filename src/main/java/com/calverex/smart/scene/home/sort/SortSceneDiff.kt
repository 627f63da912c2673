package com.calverex.smart.scene.home.sort

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.NormalScene

/**
 * Rows of the scene sort list: one row per scene id, redrawn when its name, icon or colour change.
 */
object SortSceneDiff : DiffUtil.ItemCallback<NormalScene>() {
    override fun areItemsTheSame(oldItem: NormalScene, newItem: NormalScene): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NormalScene, newItem: NormalScene): Boolean =
        oldItem.name == newItem.name && oldItem.coverIcon == newItem.coverIcon &&
            oldItem.displayColor == newItem.displayColor
}
