/*
 * Shows a list of styled text items, compared by ActivatorFailureDiff when a new list is submitted
 * so only changed rows rebind. Each row inflates the search-failure layout and hands its text,
 * position and listener to the view holder.
 */
package com.calverex.smart.activator.search.result.ui.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.calverex.smart.activator.search.result.R

class ActivatorFailureAdapter(
    val context: Context,
    val l: OnItemClickListener? = null
) : ListAdapter<SpannableStringBuilder, ActivatorFailureViewHolder>(ActivatorFailureDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivatorFailureViewHolder {
        val item: View = LayoutInflater.from(context).inflate(R.layout.activator_item_search_failure, parent, false)
        return ActivatorFailureViewHolder(context, item)
    }

    override fun onBindViewHolder(holder: ActivatorFailureViewHolder, position: Int) {
        // getItem reads from the last submitted list, and the listener is forwarded as given.
        holder.binding(getItem(position), position, l)
    }

}
