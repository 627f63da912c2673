/*
 * Fills one repeat-day row with the day name from a string resource and a check icon chosen from
 * one character of the flags string.
 */
package com.calverex.smart.timer.ui.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.timer.ui.R

class TimerDayOptionViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
    fun parseData(data: Int, options: String, position: Int) {
        val iv = itemView.findViewById<ImageView>(R.id.iv_choose)
        itemView.tag = iv
        val tv = itemView.findViewById<TextView>(R.id.tv_weekday)
        tv.setText(data)

        // Each character of options is the flag for the row at that position, and '1' means
        // selected. For example, "0100000" selects only row 1. An empty string leaves the icon
        // unchanged.
        if (!options.isNullOrEmpty()) {
            val isChecked = options[position] == '1'
            if (isChecked) {
                iv.setImageResource(R.drawable.alarm_selected)
            } else {
                iv.setImageResource(R.drawable.alarm_un_selected)
            }
        }
    }
}
