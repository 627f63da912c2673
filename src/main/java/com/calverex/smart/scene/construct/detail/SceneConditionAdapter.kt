package com.calverex.smart.scene.construct.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.calverex.smart.scene.construct.databinding.SceneDetailItemBinding
import com.calverex.smart.scene.model.condition.SceneCondition

/**
 * The conditions of the scene being edited, one SceneDetailViewHolder row each; taps go to the
 * listener by position.
 */
class SceneConditionAdapter(
    private val onSceneDetailClickListener: OnSceneDetailClickListener
) : ListAdapter<SceneCondition, SceneDetailViewHolder>(SceneConditionDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneDetailViewHolder =
        SceneDetailViewHolder(
            SceneDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onSceneDetailClickListener
        )

    override fun onBindViewHolder(holder: SceneDetailViewHolder, position: Int) {
        holder.bindingCondition(getItem(position))
    }

    /**
     * A condition is the same row when it is the same object or has the same id; an edit hands in a
     * new object, so only the same object counts as unchanged.
     */
    private object SceneConditionDiff : DiffUtil.ItemCallback<SceneCondition>() {
        override fun areItemsTheSame(oldItem: SceneCondition, newItem: SceneCondition): Boolean =
            oldItem === newItem || (oldItem.id != null && oldItem.id == newItem.id)

        override fun areContentsTheSame(oldItem: SceneCondition, newItem: SceneCondition): Boolean =
            oldItem === newItem
    }
}
