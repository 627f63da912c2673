/*
 * Turns a list of LogDetail items into RecyclerView rows of one kind; each submitList from the
 * activity is diffed with ExceptionDetailDiff, so only changed rows are rebound.
 */
package com.calverex.smart.scene.record.exception

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.log.LogDetail
import com.calverex.smart.scene.record.databinding.SceneExceptionDetailItemBinding

class ExceptionDetailAdapter :
    ListAdapter<LogDetail, RecyclerView.ViewHolder>(ExceptionDetailDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false leaves attaching the row view to RecyclerView.
        val binding = SceneExceptionDetailItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExceptionDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ExceptionDetailViewHolder.
        val viewHolder = holder as ExceptionDetailViewHolder
        val item = getItem(position)
        viewHolder.binding(item)
    }

}
