package com.calverex.smart.timer.usecase.impl

import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import com.calverex.smart.timer.usecase.api.ITimerSettingUseCase

/**
 * Adds and changes a timer in the cloud through the repository. After onDestroy, answers still
 * on their way are dropped.
 */
open class TimerSettingUseCase(
    protected val repository: ITimerSettingRepository,
    callback: ITimerSettingUseCase.ICallback
) : ITimerSettingUseCase {
    protected var callback: ITimerSettingUseCase.ICallback? = callback

    override fun addNewTimer(builder: ThingTimerBuilder, bean: AlarmTimerBean) {
        repository.addNewTimer(builder, object : IThingSmartResultCallback<String> {
            override fun onSuccess(result: String?) {
                // The cloud's id becomes the page's timer id.
                bean.groupId = result
                callback?.addNewTimerSuccess(bean)
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                callback?.error(errorCode, errorMessage ?: "")
            }
        })
    }

    override fun updateTimer(builder: ThingTimerBuilder, bean: AlarmTimerBean) {
        repository.updateTimer(builder, object : IThingSmartResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                callback?.updateSuccess(bean)
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                callback?.error(errorCode, errorMessage ?: "")
            }
        })
    }

    override fun deleteCloudTimer(devId: String, timerId: String?) {
        if (timerId.isNullOrEmpty()) return
        repository.deleteTimer(devId, timerId, object : IThingSmartResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {}

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                callback?.error(errorCode, errorMessage ?: "")
            }
        })
    }

    override fun updateDevTimeZone(devId: String) {
        repository.updateDevTimeZone(devId)
    }

    override fun isSupportTimerNotice(devId: String) {
        repository.isSupportTimerNotice(devId, object : IThingSmartResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                callback?.supportTimerNotice(result == true)
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                callback?.supportTimerNotice(false)
            }
        })
    }

    override fun getDeviceBean(devId: String): DeviceBean? = repository.getDeviceBean(devId)

    override fun getGroupBean(groupId: Long): GroupBean? = repository.getCacheGroupBean(groupId)

    override fun onDestroy() {
        callback = null
    }
}
