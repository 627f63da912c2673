/*
 * Shows OptionsUIData items as datapoint option rows, with changes computed by OptionsUIDataDiff.
 * Each created row gets the same click listener, which receives the option key and whether it is
 * the duration entry.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.device.databinding.OtherDatapointItemBinding

class OtherDatapointAdapter(
    private val onDatapointClickListener: (String, Boolean) -> Unit
) : ListAdapter<OptionsUIData, RecyclerView.ViewHolder>(OptionsUIDataDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates OtherDatapointViewHolder.
        val option = getItem(position)
        (holder as OtherDatapointViewHolder).binding(option)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            OtherDatapointItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OtherDatapointViewHolder(binding, onDatapointClickListener)
    }

}
