/*
 * Extends the timer list view model for Bluetooth devices. List status updates and deletions reach
 * the base handling only through the ble callbacks. bleSyncData chooses between a cloud refresh
 * and a local Bluetooth sync based on the device's online state. The device bean is looked up in
 * initData after the base class has stored mDevId, so bleSyncData does nothing until initData has
 * run.
 */
package com.calverex.smart.timer.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.timer.sdk.data.AbsTimerService
import com.calverex.smart.timer.sdk.data.ThingTimerService
import com.calverex.smart.timer.ui.util.toMutable
import com.calverex.smart.timer.usecase.api.ITimerUseCase
import com.calverex.stencil.bean.AlarmDpBean

class BleTimerViewModel:TimerViewModel() {
    var mDeviceBean: DeviceBean?=null
    var service: AbsTimerService? = null
    val showSyncTipDialog: LiveData<Boolean> = MutableLiveData<Boolean>()
    val showBleOffLineDialog: LiveData<Boolean> = MutableLiveData<Boolean>()
    val showDeviceErrorToast: LiveData<Boolean> = MutableLiveData<Boolean>()

    override fun initData(
        id: String,
        gwid: String,
        repeatMode: Int,
        taskName: String?,
        alarmDpBeanList: List<AlarmDpBean>?,
        usecase: ITimerUseCase
    ) {
        super.initData(id, gwid, repeatMode, taskName, alarmDpBeanList, usecase)
        service=ThingTimerService()
        mDeviceBean= service?.getDeviceBean(mDevId)

    }

    override fun updateStatusSuccess(groupId: List<String>) {
        // Status updates are reported through bleUpdateStatusSuccess
    }

    override fun bleUpdateStatusSuccess(groupId: List<String>) {
        super.updateStatusSuccess(groupId)
    }

    override fun deleteSuccess(groupId: List<String>) {
        // Deletions are reported through bleDeleteSuccess
    }

    override fun bleDeleteSuccess(groupId: List<String>) {
        super.deleteSuccess(groupId)
    }

    override fun deviceError(code: Int, msg: String?) {
        showLoading.toMutable().value = false
        showDeviceErrorToast.toMutable().value = true

    }

    override fun deviceOffline() {
        showBleOffLineDialog.toMutable().value = true
    }

    override fun syncBleDataComplete() {
        showSyncTipDialog.toMutable().value = false
    }

    /**
     * A cloud-online device refreshes the normal way through getInfo. A device that is only
     * locally online shows the sync tip and asks the use case to sync over Bluetooth for mGwid,
     * and syncBleDataComplete later hides the tip. A device that is neither gets no action.
     */
    fun bleSyncData(){
        mDeviceBean?.let{
            if(it.isCloudOnline){
                super.getInfo()
            }else if(mDeviceBean!!.isLocalOnline){
                showSyncTipDialog.toMutable().value = true
                timerUS?.bleSyncData(mGwid)
            }

        }
    }

    override fun onCleared() {
        timerUS?.onDestroy()

    }
}
