/*
 * Shows a list of ActionItem in a RecyclerView, using ActionItemDiff to work out row changes when
 * a new list is submitted. Every row is a DetailActionViewHolder that shares the adapter's click
 * callback.
 */
package com.calverex.smart.scene.construct.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.construct.ActionItemDiff
import com.calverex.smart.scene.construct.databinding.DetailActionItemBinding
import com.calverex.smart.scene.model.action.ActionItem

class DetailActionAdapter(
    private val onActionClickListener: (ActionItem) -> Unit,
) : ListAdapter<ActionItem, RecyclerView.ViewHolder>(ActionItemDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val actionItem = getItem(position)
        // The cast holds because onCreateViewHolder creates only DetailActionViewHolder. Adding a
        // second view type would require checking the type here.
        val actionHolder = holder as DetailActionViewHolder
        actionHolder.binding(actionItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = DetailActionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailActionViewHolder(binding, onActionClickListener)
    }
}
