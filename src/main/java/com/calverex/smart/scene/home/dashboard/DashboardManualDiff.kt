package com.calverex.smart.scene.home.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.NormalScene

/**
 * Tap-to-run cards on the home dashboard: one card per scene id, redrawn when what it shows
 * (name, icon, colour, enabled) changes.
 */
object DashboardManualDiff : DiffUtil.ItemCallback<NormalScene>() {
    override fun areItemsTheSame(oldItem: NormalScene, newItem: NormalScene): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NormalScene, newItem: NormalScene): Boolean =
        oldItem.name == newItem.name && oldItem.coverIcon == newItem.coverIcon &&
            oldItem.displayColor == newItem.displayColor && oldItem.isEnabled == newItem.isEnabled
}
