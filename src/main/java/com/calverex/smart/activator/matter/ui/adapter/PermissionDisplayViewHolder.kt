package com.calverex.smart.activator.matter.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.matter.ui.databinding.ActivatorPermissionDismissTabItemBinding

/** One missing permission: warning mark, its icon (font glyph or location picture), title and text. */
class PermissionDisplayViewHolder(binding: ActivatorPermissionDismissTabItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val ivFirstIcWarning = binding.ivFirstIcWarning
    val ivTabSecondIcon = binding.ivTabSecondIcon
    val ivLocationIcon = binding.ivLocationIcon
    val tvTabTitle = binding.tvTabTitle
    val tvTabContent = binding.tvTabContent
}
