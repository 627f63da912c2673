package com.calverex.smart.scene.recommend.detail

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.condition.SceneCondition

/**
 * Conditions of a recommended scene: one row per condition id, redrawn when its entity or display changes.
 */
object RecommendConditionDiff : DiffUtil.ItemCallback<SceneCondition>() {
    override fun areItemsTheSame(oldItem: SceneCondition, newItem: SceneCondition): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SceneCondition, newItem: SceneCondition): Boolean =
        oldItem.entityName == newItem.entityName && oldItem.exprDisplay == newItem.exprDisplay &&
            oldItem.iconUrl == newItem.iconUrl
}
