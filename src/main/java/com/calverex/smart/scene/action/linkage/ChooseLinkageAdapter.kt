/*
 * Shows a list of ChooseLinkageData as RecyclerView rows, and ListAdapter uses ChooseLinkageDiff
 * to work out which rows change when a new list is submitted. Every holder gets the same click
 * callback from the constructor, and ChooseLinkageViewHolder does the binding.
 */
package com.calverex.smart.scene.action.linkage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.action.databinding.ChooseLinkageItemBinding

class ChooseLinkageAdapter(private val onLinkageClickListener: (String, Boolean, Boolean) -> Unit)
    : ListAdapter<ChooseLinkageData, RecyclerView.ViewHolder>(ChooseLinkageDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: ChooseLinkageData = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates ChooseLinkageViewHolder.
        val linkageViewHolder = holder as ChooseLinkageViewHolder
        linkageViewHolder.binding(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ChooseLinkageItemBinding.inflate(inflater, parent, false)
        return ChooseLinkageViewHolder(binding, onLinkageClickListener)
    }
}
