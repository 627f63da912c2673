package com.calverex.smart.timer.usecase.impl

import androidx.lifecycle.MutableLiveData
import com.calverex.smart.android.device.bean.AlarmTimerBean
import androidx.lifecycle.Observer
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository
import com.calverex.smart.timer.usecase.api.ITimerUseCase

/**
 * The timer list of a Bluetooth device. The device keeps its timers itself and takes them over
 * Bluetooth; switches and deletions are reported as the device's (ble*) results. Each list the
 * cloud gives is watched and handed on once the device is in line with it.
 */
class BleTimerUseCases(
    repository: ITimerRepository<AlarmTimerBean>,
    callback: ITimerUseCase.ICallback?
) : TimerUseCase(repository, callback) {
    private val timers = MutableLiveData<List<AlarmTimerBean>>()
    private var observer: Observer<List<AlarmTimerBean>>? = null
    private var lastGwid: String = ""

    override fun onListLoaded(gwid: String, list: List<AlarmTimerBean>) {
        if (observer == null || lastGwid != gwid) {
            observer?.let { timers.removeObserver(it) }
            timers.value = list
            lastGwid = gwid
            val devId = gwid
            observer = Observer<List<AlarmTimerBean>> { onTimersChanged(this, devId, it) }.also { timers.observeForever(it) }
        } else {
            timers.value = list
        }
    }

    override fun updateSingleTimerStatus(devId: String, timerId: String, status: TimerUpdateEnum) {
        repository.updateTimerStatus(devId, listOf(timerId), status, bleResult { callback?.bleUpdateStatusSuccess(listOf(timerId)) })
    }

    override fun deleteSingleTimer(devId: String, timerId: String) {
        repository.deleteTimers(devId, listOf(timerId), bleResult { callback?.bleDeleteSuccess(listOf(timerId)) })
    }

    private fun bleResult(onDone: () -> Unit) =
        object : com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                onDone()
            }

            override fun onFailure(errorCode: String?, errorMessage: String?) {
                callback?.error(errorCode, errorMessage ?: "")
            }
        }

    /** Loads the cloud's list of the device (gwId, else the one loaded last), which the device is brought in line with. */
    override fun bleSyncData(gwId: String?) {
        val id = if (gwId.isNullOrEmpty()) lastGwid else gwId
        if (id.isNotEmpty()) refreshList(id)
    }

    override fun onDestroy() {
        observer?.let { timers.removeObserver(it) }
        observer = null
        super.onDestroy()
    }

    companion object {
        /** The cloud's timers of the device (devId) came: the page shows them and the sync is done. */
        @JvmStatic
        fun onTimersChanged(useCases: BleTimerUseCases, devId: String, list: List<*>?) {
            @Suppress("UNCHECKED_CAST")
            useCases.callback?.newList((list ?: emptyList<AlarmTimerBean>()) as List<AlarmTimerBean>)
            useCases.callback?.syncBleDataComplete()
        }
    }
}
