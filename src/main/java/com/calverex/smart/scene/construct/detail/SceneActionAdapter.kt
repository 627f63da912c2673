package com.calverex.smart.scene.construct.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.calverex.smart.scene.construct.databinding.SceneDetailItemBinding
import com.calverex.smart.scene.model.action.SceneAction

/**
 * The actions of the scene being edited, one SceneDetailViewHolder row each; taps go to the
 * listener by position.
 */
class SceneActionAdapter(
    private val onSceneDetailClickListener: OnSceneDetailClickListener
) : ListAdapter<SceneAction, SceneDetailViewHolder>(SceneActionDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneDetailViewHolder =
        SceneDetailViewHolder(
            SceneDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onSceneDetailClickListener
        )

    override fun onBindViewHolder(holder: SceneDetailViewHolder, position: Int) {
        holder.bindingAction(getItem(position))
    }

    /**
     * An action is the same row when it is the same object or has the same id; an edit hands in a
     * new object, so only the same object counts as unchanged.
     */
    private object SceneActionDiff : DiffUtil.ItemCallback<SceneAction>() {
        override fun areItemsTheSame(oldItem: SceneAction, newItem: SceneAction): Boolean =
            oldItem === newItem || (oldItem.id != null && oldItem.id == newItem.id)

        override fun areContentsTheSame(oldItem: SceneAction, newItem: SceneAction): Boolean =
            oldItem === newItem
    }
}
