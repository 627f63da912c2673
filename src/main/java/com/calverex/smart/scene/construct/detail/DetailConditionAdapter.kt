/*
 * Shows a list of ConditionItem in a RecyclerView, using ConditionItemDiff to work out row changes
 * when a new list is submitted. Every row is a DetailConditionViewHolder that shares the adapter's
 * click callback.
 */
package com.calverex.smart.scene.construct.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.construct.ConditionItemDiff
import com.calverex.smart.scene.construct.databinding.DetailConditionItemBinding
import com.calverex.smart.scene.model.condition.ConditionItem

class DetailConditionAdapter(
    private val onConditionClickListener: (ConditionItem) -> Unit
) :
    ListAdapter<ConditionItem, RecyclerView.ViewHolder>(ConditionItemDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val conditionItem = getItem(position)
        // The cast holds because onCreateViewHolder creates only DetailConditionViewHolder.
        val actionHolder = holder as DetailConditionViewHolder
        actionHolder.binding(conditionItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = DetailConditionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return DetailConditionViewHolder(binding, onConditionClickListener)
    }

}
