package com.calverex.smart.activator.search.result.ui.adapter

import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.DiffUtil

/** Failure rows are the same row, with the same content, when their texts are equal. */
object ActivatorFailureDiff : DiffUtil.ItemCallback<SpannableStringBuilder>() {
    override fun areItemsTheSame(oldItem: SpannableStringBuilder, newItem: SpannableStringBuilder): Boolean =
        oldItem.toString() == newItem.toString()

    override fun areContentsTheSame(oldItem: SpannableStringBuilder, newItem: SpannableStringBuilder): Boolean =
        oldItem.toString() == newItem.toString()
}
