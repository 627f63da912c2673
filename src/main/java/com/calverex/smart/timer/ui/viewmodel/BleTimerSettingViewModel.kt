/*
 * Adapts the timer setting screen to Bluetooth timers. Plain success callbacks from the use case
 * are ignored, and only their ble variants forward to the base class handling. Device errors and
 * offline states clear the loading flag and raise dialog or toast flags. The use case is created
 * with this view model as its callback, so the use case is what calls these methods.
 */
package com.calverex.smart.timer.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import com.calverex.smart.timer.ui.util.toMutable
import com.calverex.smart.timer.usecase.api.ITimerSettingUseCase
import com.calverex.smart.timer.usecase.impl.TimerUseCaseManager
import com.calverex.smart.timing.api.enums.BleAlarmAction

class BleTimerSettingViewModel : TimerSettingViewModel() {
    private val TAG = "BleTimerSettingViewModel"
    val showBleOffLineDialog: LiveData<Boolean> = MutableLiveData<Boolean>()

    val showDeviceErrorToast: LiveData<Boolean> = MutableLiveData<Boolean>()
    override fun <D : AlarmTimerBean> addNewTimerSuccess(data: D) {
        // Success is reported through bleAddNewTimerSuccess
    }

    override fun <D : AlarmTimerBean> bleAddNewTimerSuccess(data: D) {
        super.addNewTimerSuccess(data)
    }

    override fun deviceError(
        code: Int,
        msg: String?,
        action: BleAlarmAction,
        devId: String?,
        alarmTimerBean: AlarmTimerBean?
    ) {
        showLoding.toMutable().value = false
        showDeviceErrorToast.toMutable().value = true
        // Only an error during an add, with a known device and bean, deletes the cloud timer under
        // the bean's groupId; errors on other actions only hide loading and show the toast.
        if (action== BleAlarmAction.ACTION_ADD && !devId.isNullOrEmpty() && alarmTimerBean!=null) {
            timerUS?.deleteCloudTimer(devId, alarmTimerBean.groupId)
        }
    }

    override fun deviceOffline() {
        showLoding.toMutable().value = false;
        showBleOffLineDialog.toMutable().value = true
    }

    override fun initUseCase(repository: ITimerSettingRepository) {
        timerUS = TimerUseCaseManager.getNewBleTimerSettingUseCase(repository, this, mDevId)
    }

    override fun <D : AlarmTimerBean> updateSuccess(data: D) {
        // Success is reported through bleUpdateSuccess
    }

    override fun <D : AlarmTimerBean> bleUpdateSuccess(data: D) {
        super.updateSuccess(data)
    }

    override fun onCleared() {
        timerUS?.onDestroy()
    }
}
