package com.calverex.smart.scene.condition.timer

import androidx.recyclerview.widget.DiffUtil

/**
 * Repeat options (day index, on/off flag) are the same row when their day index matches.
 */
object TimerOptionDiff : DiffUtil.ItemCallback<Pair<Int, Char>>() {
    override fun areItemsTheSame(oldItem: Pair<Int, Char>, newItem: Pair<Int, Char>): Boolean =
        oldItem.first == newItem.first

    override fun areContentsTheSame(oldItem: Pair<Int, Char>, newItem: Pair<Int, Char>): Boolean =
        oldItem == newItem
}
