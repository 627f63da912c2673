/*
 * Shows ConditionDatapointUIData rows in a RecyclerView and computes list updates with
 * ConditionDatapointDiff. Every view holder receives the click callback, which reports a row
 * position so the activity can look up the matching datapoint.
 */
package com.calverex.smart.scene.device.datapoint

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.device.databinding.ConditionDatapointItemBinding

internal class ConditionDatapointListAdapter(
    private val onDatapointClickListener: (position: Int) -> Unit
) : ListAdapter<ConditionDatapointUIData, RecyclerView.ViewHolder>(ConditionDatapointDiff) {

    /**
     * The cast holds because onCreateViewHolder only ever creates ConditionDataPointViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ConditionDataPointViewHolder).binding(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding = ConditionDatapointItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ConditionDataPointViewHolder(binding, onDatapointClickListener)
    }
}
