package com.calverex.smart.scene.recommend.detail

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.action.SceneAction

/**
 * Actions of a recommended scene: one row per action id, redrawn when its entity or display changes.
 */
object RecommendActionDiff : DiffUtil.ItemCallback<SceneAction>() {
    override fun areItemsTheSame(oldItem: SceneAction, newItem: SceneAction): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SceneAction, newItem: SceneAction): Boolean =
        oldItem.entityName == newItem.entityName && oldItem.actionDisplay == newItem.actionDisplay &&
            oldItem.devIcon == newItem.devIcon
}
