/*
 * Fills one day row: it sets the label from a resource id and shows a selected or unselected mark
 * from that row's flag.
 */
package com.calverex.smart.device.restart.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.restart.R

/**
 * 选择单次或者周循环时间的ViewHolder
 */
class TimerDayOptionViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {
    fun parseData(data: Int, options: String, position: Int) {
        val imageView = itemView.findViewById<View>(R.id.iv_choose) as ImageView
        itemView.tag = imageView
        itemView.findViewById<TextView>(R.id.tv_weekday).setText(data)
        // With empty options the mark is left unchanged. Otherwise, for example, options "0111110"
        // at position 1 reads '1' and shows the selected mark.
        if (options.isNotEmpty())
            if (options[position] == '1')
                imageView.setImageResource(R.drawable.alarm_selected)
            else
                imageView.setImageResource(R.drawable.alarm_un_selected)
    }

}
