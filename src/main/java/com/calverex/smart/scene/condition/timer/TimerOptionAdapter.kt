/*
 * Feeds the day rows of the repeat picker into a RecyclerView, diffing each submitted list with
 * TimerOptionDiff and giving every new row holder the same click callback, which reports a day's
 * resource id.
 */
package com.calverex.smart.scene.condition.timer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.condition.databinding.TimerOptionItemBinding

class TimerOptionAdapter(private val onOptionClickListener: (Int) -> Unit) : ListAdapter<Pair<Int, Char>, RecyclerView.ViewHolder>(TimerOptionDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as TimerOptionViewHolder).binding(item, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TimerOptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimerOptionViewHolder(binding,onOptionClickListener)
    }
}
