/*
 * Shows a struct datapoint's properties as RecyclerView rows. ListAdapter diffs each submitted
 * list with StructPropertyDiff, and every row is a StructPropertyViewHolder that shares this
 * adapter's click callback and binds its own item.
 */
package com.calverex.smart.scene.device.datapoint.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.device.databinding.StructPropertyItemBinding

class StructDatapointPropertyListAdapter(
    private val onPropertyClickListener: (Int, PropertyUIData) -> Unit
) : ListAdapter<PropertyUIData, RecyclerView.ViewHolder>(StructPropertyDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        (holder as StructPropertyViewHolder).binding(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StructPropertyViewHolder(
            StructPropertyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onPropertyClickListener
        )
    }
}
