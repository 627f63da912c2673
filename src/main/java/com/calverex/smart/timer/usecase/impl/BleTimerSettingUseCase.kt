package com.calverex.smart.timer.usecase.impl

import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import com.calverex.smart.timer.usecase.api.ITimerSettingUseCase

/**
 * Adding or changing a timer of a Bluetooth device: the device must be in reach over Bluetooth
 * (else deviceOffline), the timer goes to the cloud and the device takes it from there; success is
 * reported as the device's (ble*) result.
 */
class BleTimerSettingUseCase(
    repository: ITimerSettingRepository,
    callback: ITimerSettingUseCase.ICallback,
    private val devId: String
) : TimerSettingUseCase(repository, callback) {

    private fun deviceInReach(): Boolean = repository.getDeviceBean(devId)?.isLocalOnline == true

    override fun addNewTimer(builder: ThingTimerBuilder, bean: AlarmTimerBean) {
        if (!deviceInReach()) {
            callback?.deviceOffline()
            return
        }
        repository.addNewTimer(builder, object : IThingSmartResultCallback<String> {
            override fun onSuccess(result: String?) {
                bean.groupId = result
                callback?.bleAddNewTimerSuccess(bean)
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                callback?.error(errorCode, errorMessage ?: "")
            }
        })
    }

    override fun updateTimer(builder: ThingTimerBuilder, bean: AlarmTimerBean) {
        if (!deviceInReach()) {
            callback?.deviceOffline()
            return
        }
        repository.updateTimer(builder, object : IThingSmartResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                callback?.bleUpdateSuccess(bean)
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                callback?.error(errorCode, errorMessage ?: "")
            }
        })
    }
}
