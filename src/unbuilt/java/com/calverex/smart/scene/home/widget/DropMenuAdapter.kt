/*
 * Lists dropdown menu types in a RecyclerView, diffing with DropMenuDiff. The same click callback
 * is handed to every row holder, which calls it with its bound type.
 */
package com.calverex.smart.scene.home.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.databinding.DropdownMenuItemBinding
import com.calverex.smart.scene.model.home.DropdownMenuType

internal class DropMenuAdapter(
    private val onItemClick: (DropdownMenuType) -> Unit,
) : ListAdapter<DropdownMenuType, RecyclerView.ViewHolder>(DropMenuDiff) {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder creates only DropMenuViewHolder.
        val item = getItem(position)
        (holder as DropMenuViewHolder).binding(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            DropdownMenuItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        // The row is inflated unattached, and RecyclerView adds it to the parent itself.
        return DropMenuViewHolder(binding, onItemClick)
    }
}
