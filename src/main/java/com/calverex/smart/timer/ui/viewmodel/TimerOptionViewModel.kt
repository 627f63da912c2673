/*
 * Holds a day mask of seven '0' or '1' characters, one per weekday, and flips one position per
 * list click while swapping that row's check image.
 */
package com.calverex.smart.timer.ui.viewmodel

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.timer.ui.R
import com.calverex.smart.timer.ui.adapter.TimerDayOptionListAdapter
import com.calverex.smart.timer.ui.util.toMutable

class TimerOptionViewModel:ViewModel(), TimerDayOptionListAdapter.OnItemClickListener {

    /**
     * Sunday comes first, so list position n maps to character n of the mask.
     */
    private val sWeekDay = intArrayOf(
        R.string.sunday,
        R.string.monday,
        R.string.tuesday,
        R.string.wednesday,
        R.string.thursday,
        R.string.friday,
        R.string.saturday,
    )

    var mOption: LiveData<String> = MutableLiveData<String>()

    override fun onItemClick(adapter: TimerDayOptionListAdapter, itemView: View, position: Int) {
        // The row's tag must hold its ImageView.
        val img = itemView.tag as ImageView
        if (mOption.value.isNullOrEmpty()){
            return
        }
        val currentOption=mOption.value!!
        val isSelected = currentOption[position] == '1'
        if (isSelected) {
            img.setImageResource(R.drawable.alarm_un_selected);
        } else {
            img.setImageResource(R.drawable.alarm_selected);
        }
        // Rebuilds the mask with only the clicked character flipped, so "1000001" clicked at
        // position 1 becomes "1100001"; the mask must be at least seven characters long for the
        // substring call.
        mOption.toMutable().value=(currentOption.substring(0,position)+ (if(isSelected)"0" else "1") + (if(position<7) currentOption.substring(position+1,7) else ""))
    }

    fun getListData():List<Int>{
        return sWeekDay.toList()
    }

    fun initData(option:String){
        mOption.toMutable().value=option
    }
}
