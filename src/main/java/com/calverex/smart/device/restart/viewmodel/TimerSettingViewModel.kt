/*
 * Prepares state for the timer edit screen and sends the saved timer to the restart service.
 * initData stores the timer bean and fills the picker time, on/off status and loops LiveData from
 * it; in add mode the picker starts at the current clock time with status on. updateDeviceTimer
 * builds its request from the bean passed in, not the stored one, and picks add or update by the
 * same mode value.
 */
package com.calverex.smart.device.restart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calverex.smart.device.restart.bean.DeviceTimerWrapperBean
import com.calverex.smart.device.restart.business.DeviceRestartManager
import com.calverex.smart.device.restart.utils.toMutable

import java.text.SimpleDateFormat
import java.util.Date

class TimerSettingViewModel : ViewModel() {

    val defaultPickerTimer: LiveData<String> = MutableLiveData()
    private var deviceTimerData: DeviceTimerWrapperBean? = null
    val status: LiveData<Boolean> = MutableLiveData()
    val loops: LiveData<String> = MutableLiveData()

    private fun initView() {
        // mode 2 means a new timer is being added
        val isAddMode = deviceTimerData?.mode == 2
        if (isAddMode) {
            // Gives 24-hour hours and minutes, such as 14:05, in the default locale and time zone.
            val formatter = SimpleDateFormat("HH:mm")
            val date = Date()
            defaultPickerTimer.toMutable().value = formatter.format(date)
            status.toMutable().value = true
        } else {
            defaultPickerTimer.toMutable().value = deviceTimerData?.time
            status.toMutable().value = deviceTimerData?.isStatus
        }
        loops.toMutable().value = deviceTimerData?.loops
    }

    fun initData(bean: DeviceTimerWrapperBean?) {
        deviceTimerData = bean
        initView()
    }

    fun updateDeviceTimer(deviceID: String, data: DeviceTimerWrapperBean?) {
        val reqMap = hashMapOf<String, Any?>()
        // Add sends the whole bean inside a one-element timers list, while update sends only its
        // tid, loops, time and status fields.
        if (data?.mode == 2) {
            reqMap["rebootType"] = "add"
            val list = mutableListOf<DeviceTimerWrapperBean?>()
            list.add(data)
            reqMap["timers"] = list
        } else {
            reqMap["rebootType"] = "update"
            reqMap["tid"] = data?.tid
            reqMap["loops"] = data?.loops
            reqMap["time"] = data?.time
            reqMap["status"] = data?.isStatus
        }
        DeviceRestartManager.instance.deviceRestart(deviceID, reqMap)
    }

}
