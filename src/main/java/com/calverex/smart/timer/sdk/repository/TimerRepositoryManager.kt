package com.calverex.smart.timer.sdk.repository

import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.timer.sdk.data.AbsTimerService
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import tSdk.BleTimerSettingRepository
import tSdk.GroupTimerRepository
import tSdk.TimerRepository2
import tSdk.TimerSettingRepository

/** Hands out the timer pages' repositories over a timer service; each call gives a new one. */
object TimerRepositoryManager {
    @JvmStatic
    fun getNewTimerSettingRepository(service: AbsTimerService): ITimerSettingRepository =
        TimerSettingRepository(service)

    /** The setting page of a Bluetooth device, whose timers also go to the device. */
    @JvmStatic
    fun getNewBleTimerSettingRepository(service: AbsTimerService): ITimerSettingRepository =
        BleTimerSettingRepository(service)

    /** The timers of one task of a device, or of a group when groupId is above 0. */
    @JvmStatic
    fun getNewDpTimerRepository(
        service: AbsTimerService,
        taskName: String?,
        devId: String,
        groupId: Long
    ): ITimerRepository<AlarmTimerBean> = TimerRepository2(service, taskName, devId, groupId)

    /** As getNewDpTimerRepository, for Bluetooth devices (and groups of them). */
    @JvmStatic
    fun getNewBleAlarmRepository(
        service: AbsTimerService,
        taskName: String?,
        devId: String,
        groupId: Long
    ): ITimerRepository<AlarmTimerBean> = GroupTimerRepository(service, taskName, devId, groupId)
}
