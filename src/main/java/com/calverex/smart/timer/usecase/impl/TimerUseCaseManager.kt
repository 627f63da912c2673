package com.calverex.smart.timer.usecase.impl

import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import com.calverex.smart.timer.usecase.api.ITimerSettingUseCase
import com.calverex.smart.timer.usecase.api.ITimerUseCase

/** Hands out the timer pages' use cases; each call gives a new one. */
object TimerUseCaseManager {
    @JvmStatic
    fun getNewTimerSettingUseCase(
        repository: ITimerSettingRepository,
        callback: ITimerSettingUseCase.ICallback
    ): ITimerSettingUseCase = TimerSettingUseCase(repository, callback)

    @JvmStatic
    fun getNewBleTimerSettingUseCase(
        repository: ITimerSettingRepository,
        callback: ITimerSettingUseCase.ICallback,
        devId: String
    ): ITimerSettingUseCase = BleTimerSettingUseCase(repository, callback, devId)

    @JvmStatic
    fun getNewTimerUseCase(
        repository: ITimerRepository<AlarmTimerBean>,
        callback: ITimerUseCase.ICallback
    ): ITimerUseCase = TimerUseCase(repository, callback)

    @JvmStatic
    fun getNewBleTimerUseCases(
        repository: ITimerRepository<AlarmTimerBean>,
        callback: ITimerUseCase.ICallback?
    ): ITimerUseCase = BleTimerUseCases(repository, callback)
}
