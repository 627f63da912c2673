package com.calverex.smart.scene.construct.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.calverex.smart.scene.construct.ActionItemDiff
import com.calverex.smart.scene.construct.databinding.ExtConstructConditionItemBinding
import com.calverex.smart.scene.model.action.ActionItem

/**
 * The kinds of action on the construct guide's action page, one ConstructActionViewHolder row each.
 */
internal class ConstructActionAdapter(
    private val onActionClickListener: (ActionItem) -> Unit
) : ListAdapter<ActionItem, ConstructActionViewHolder>(ActionItemDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConstructActionViewHolder {
        val binding = ExtConstructConditionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ConstructActionViewHolder(binding, onActionClickListener)
    }

    override fun onBindViewHolder(holder: ConstructActionViewHolder, position: Int) {
        holder.binding(getItem(position))
    }
}
