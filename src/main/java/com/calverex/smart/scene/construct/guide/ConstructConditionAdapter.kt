package com.calverex.smart.scene.construct.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.calverex.smart.scene.construct.ConditionItemDiff
import com.calverex.smart.scene.construct.databinding.ConstructConditionItemBinding
import com.calverex.smart.scene.model.condition.ConditionItem

/**
 * The kinds of condition on the construct guide's condition page, extended ones included, one
 * ConstructConditionViewHolder row each.
 */
internal class ConstructConditionAdapter(
    private val onConditionClickListener: (ConditionItem) -> Unit
) : ListAdapter<ConditionItem, ConstructConditionViewHolder>(ConditionItemDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConstructConditionViewHolder {
        val binding = ConstructConditionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ConstructConditionViewHolder(binding, onConditionClickListener)
    }

    override fun onBindViewHolder(holder: ConstructConditionViewHolder, position: Int) {
        holder.binding(getItem(position))
    }
}
