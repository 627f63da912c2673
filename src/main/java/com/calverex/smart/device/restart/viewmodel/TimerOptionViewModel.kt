/*
 * Keeps a weekday repeat pattern as a string of '0'/'1' characters and flips one character for
 * each list click, setting that row's icon to match. initData must seed the pattern first, since
 * clicks are ignored while it is null or empty; getListData supplies the day labels whose
 * positions index the pattern.
 */
package com.calverex.smart.device.restart.viewmodel

import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calverex.smart.base.R
import com.calverex.smart.device.restart.adapter.TimerDayOptionListAdapter
import com.calverex.smart.device.restart.utils.toMutable

class TimerOptionViewModel : ViewModel(), TimerDayOptionListAdapter.OnItemClickListener {

    /**
     * Labels start with Sunday, so index 0 of the pattern string is Sunday.
     */
    private val sWeekDay = intArrayOf(
        R.string.sunday, R.string.monday, R.string.tuesday,
        R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday
    )

    var mOption: LiveData<String> = MutableLiveData()

    // Toggles the day at the given position in the option string ('1' selected, '0' not selected)
    override fun onItemClick(adapter: TimerDayOptionListAdapter, itemView: View, position: Int) {
        // The row view's tag is expected to hold its icon ImageView.
        val view: ImageView = itemView.tag as ImageView
        if (!mOption.value.isNullOrEmpty()) {
            val charAt = mOption.value!![position]
            if (charAt == '1') {
                view.setImageResource(com.calverex.smart.device.restart.R.drawable.alarm_un_selected)
            } else {
                view.setImageResource(com.calverex.smart.device.restart.R.drawable.alarm_selected)
            }
            // Rebuilds the string around the flipped character: for "0100000" at position 2,
            // prefix is "01", suffix is "0000" and the result is "0110000".
            val prefix = mOption.value!!.substring(0, position)
            var suffix = ""
            if (position < 7) {
                suffix = mOption.value!!.substring(position + 1, 7)
            }
            mOption.toMutable()
                .value =
                StringBuilder(prefix).append(if (charAt == '1') '0' else '1').append(suffix)
                    .toString()
        }
    }

    fun getListData(): List<Int> {
        return sWeekDay.toList()
    }

    fun initData(option: String) {
        mOption.toMutable().value = option
    }
}
