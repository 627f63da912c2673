package com.calverex.smart.scene.record.list

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.record.databinding.SceneLogsItemDayBinding

/**
 * The day header of the scene log list: month/day and the day of the week.
 */
internal class SceneLogsDayViewHolder(private val binding: SceneLogsItemDayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun binding(item: LogStatus) {
        binding.tvDay.text = "${item.month}/${item.day}"
        binding.tvWeekend.text = item.weekend
    }
}
