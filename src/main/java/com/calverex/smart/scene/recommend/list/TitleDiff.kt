package com.calverex.smart.scene.recommend.list

import androidx.recyclerview.widget.DiffUtil


/**
 * Section titles of the recommendation list: a title is the same row as an equal title.
 */
object TitleDiff : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
        oldItem == newItem
}
