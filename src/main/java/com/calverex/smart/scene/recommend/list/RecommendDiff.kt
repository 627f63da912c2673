package com.calverex.smart.scene.recommend.list

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.RecommendScene

/**
 * Recommended scenes of the recommendation list: one card per scene id.
 */
object RecommendDiff : DiffUtil.ItemCallback<RecommendScene>() {
    override fun areItemsTheSame(oldItem: RecommendScene, newItem: RecommendScene): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: RecommendScene, newItem: RecommendScene): Boolean =
        oldItem.name == newItem.name && oldItem.coverIcon == newItem.coverIcon &&
            oldItem.displayColor == newItem.displayColor
}
