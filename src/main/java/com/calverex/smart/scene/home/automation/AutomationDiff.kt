package com.calverex.smart.scene.home.automation

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.NormalScene

/**
 * Automation cards of the scene list: one card per scene id, redrawn when its name, icon, colour, enabled state, conditions or actions change.
 */
object AutomationDiff : DiffUtil.ItemCallback<NormalScene>() {
    override fun areItemsTheSame(oldItem: NormalScene, newItem: NormalScene): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NormalScene, newItem: NormalScene): Boolean =
        oldItem.name == newItem.name && oldItem.coverIcon == newItem.coverIcon &&
            oldItem.displayColor == newItem.displayColor && oldItem.isEnabled == newItem.isEnabled &&
            oldItem.conditions == newItem.conditions && oldItem.actions == newItem.actions
}
