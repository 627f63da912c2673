package com.calverex.smart.activator.ui.kit.adapter

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.ui.kit.databinding.ActivatorItemInfoDisplayBinding

/** One line of a pairing info list: its row, bullet and text. */
class InfoDisplayViewHolder(binding: ActivatorItemInfoDisplayBinding) : RecyclerView.ViewHolder(binding.root) {
    val llRoot = binding.llRoot
    val tvSymbol = binding.tvSymbol
    val tvTitle = binding.tvTitle
}
