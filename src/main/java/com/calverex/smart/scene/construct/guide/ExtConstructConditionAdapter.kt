/*
 * Feeds a RecyclerView with condition items through ListAdapter, which uses ConditionItemDiff to
 * work out list updates. Each row gets an ExtConstructConditionViewHolder that carries the click
 * listener given to this adapter. The cast in onBindViewHolder holds because onCreateViewHolder
 * returns only that holder type, whatever the viewType.
 */
package com.calverex.smart.scene.construct.guide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.construct.ConditionItemDiff
import com.calverex.smart.scene.construct.databinding.ExtConstructConditionItemBinding
import com.calverex.smart.scene.model.condition.ConditionItem

internal class ExtConstructConditionAdapter(
    private val onConditionClickListener: (ConditionItem) -> Unit
) : ListAdapter<ConditionItem, RecyclerView.ViewHolder>(ConditionItemDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ExtConstructConditionViewHolder).binding(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val binding = ExtConstructConditionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExtConstructConditionViewHolder(binding, onConditionClickListener)
    }
}
