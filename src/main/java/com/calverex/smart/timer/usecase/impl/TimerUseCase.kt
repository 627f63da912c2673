package com.calverex.smart.timer.usecase.impl

import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository
import com.calverex.smart.timer.usecase.api.ITimerUseCase

/**
 * The timer list through the repository (the cloud). After onDestroy, answers still on their way
 * are dropped.
 */
open class TimerUseCase(
    protected val repository: ITimerRepository<AlarmTimerBean>,
    callback: ITimerUseCase.ICallback?
) : ITimerUseCase {
    var callback: ITimerUseCase.ICallback? = callback

    override fun refreshList(gwid: String) {
        repository.getListData(gwid, object : IThingSmartResultCallback<List<AlarmTimerBean>> {
            override fun onSuccess(result: List<AlarmTimerBean>?) {
                onListLoaded(gwid, result ?: emptyList())
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                callback?.error(errorCode, errorMessage ?: "")
            }
        })
    }

    /** The list the cloud gave goes to the page. */
    protected open fun onListLoaded(gwid: String, list: List<AlarmTimerBean>) {
        callback?.newList(list)
    }

    override fun updateSingleTimerStatus(devId: String, timerId: String, status: TimerUpdateEnum) {
        repository.updateTimerStatus(devId, listOf(timerId), status, object : IThingSmartResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                callback?.updateStatusSuccess(listOf(timerId))
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                callback?.error(errorCode, errorMessage ?: "")
            }
        })
    }

    override fun deleteSingleTimer(devId: String, timerId: String) {
        repository.deleteTimers(devId, listOf(timerId), object : IThingSmartResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                callback?.deleteSuccess(listOf(timerId))
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                callback?.error(errorCode, errorMessage ?: "")
            }
        })
    }

    override fun getSchema(id: String): Map<String, SchemaBean>? = repository.getSchema(id)

    override fun getGropBean(groupId: Long): GroupBean? = repository.getCacheGroupBean(groupId)

    override fun bleSyncData(gwId: String?) {}

    override fun onDestroy() {
        callback = null
    }
}
