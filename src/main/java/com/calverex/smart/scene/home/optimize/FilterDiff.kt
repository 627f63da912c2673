package com.calverex.smart.scene.home.optimize

import androidx.recyclerview.widget.DiffUtil


/**
 * The single filter row above a scene list: always the same row, redrawn when the filter or its count changes.
 */
object FilterDiff : DiffUtil.ItemCallback<FilterBean>() {
    override fun areItemsTheSame(oldItem: FilterBean, newItem: FilterBean): Boolean =
        true

    override fun areContentsTheSame(oldItem: FilterBean, newItem: FilterBean): Boolean =
        oldItem == newItem
}
