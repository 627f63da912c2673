package com.calverex.smart.scene.home.invalid

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.NormalScene

/**
 * Invalid tap-to-run scenes: one row per scene id, redrawn when what it shows changes.
 */
object InvalidManualDiff : DiffUtil.ItemCallback<NormalScene>() {
    override fun areItemsTheSame(oldItem: NormalScene, newItem: NormalScene): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NormalScene, newItem: NormalScene): Boolean =
        oldItem.name == newItem.name && oldItem.coverIcon == newItem.coverIcon &&
            oldItem.displayColor == newItem.displayColor && oldItem.isEnabled == newItem.isEnabled &&
            oldItem.conditions == newItem.conditions && oldItem.actions == newItem.actions
}
