package com.calverex.smart.message.base.activity.remind.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The interval picked in the remind time dialog, in minutes, handed to the page that opened it. */
class RemindTimeViewModel : ViewModel() {
    private val _minute = MutableLiveData<Int>()
    val minute: LiveData<Int> get() = _minute

    fun setMinute(minute: Int) {
        _minute.value = minute
    }
}
