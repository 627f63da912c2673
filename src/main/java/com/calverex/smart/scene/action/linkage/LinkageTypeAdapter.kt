/*
 * Shows ActionLinkeageBean items as RecyclerView rows, and ListAdapter uses LinkageTypeDiff to
 * decide which rows change when a list is submitted. Each holder gets the shared callback, which
 * receives a position and a bean when a row is clicked.
 */
package com.calverex.smart.scene.action.linkage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.action.databinding.LinkageTypeItemBinding
import com.calverex.smart.scene.edit.plug.api.action.bean.ActionLinkeageBean

class LinkageTypeAdapter(private val onTypeClickListener: (Int, ActionLinkeageBean) -> Unit)
    : ListAdapter<ActionLinkeageBean, RecyclerView.ViewHolder>(LinkageTypeDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ActionLinkeageBean = getItem(position)
        // The cast holds because onCreateViewHolder only returns LinkageTypeViewHolder.
        val linkageTypeViewHolder = holder as LinkageTypeViewHolder
        // The holder gets this bind's position along with the item, so the callback can report
        // both.
        linkageTypeViewHolder.binding(position, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LinkageTypeItemBinding.inflate(inflater, parent, false)
        return LinkageTypeViewHolder(binding, onTypeClickListener)
    }
}
