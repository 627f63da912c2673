/*
 * Runs the BLE alarm setting page on a BleTimerSettingViewModel with the BLE setting repository.
 * On top of the parent's listeners it adds two reactions: a reconnect dialog when the view model
 * reports the device offline, and an error toast when it reports a device error. The dialog is
 * bound to the device id of the alarm bean read in initExtraData.
 */
package com.calverex.smart.timer.ui.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.timer.sdk.data.ThingTimerService
import com.calverex.smart.timer.sdk.repository.TimerRepositoryManager
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository
import com.calverex.smart.timer.ui.R
import com.calverex.smart.timer.ui.view.BleReconnectDialog
import com.calverex.smart.timer.ui.viewmodel.BleTimerSettingViewModel
import com.calverex.smart.timer.ui.viewmodel.TimerSettingViewModel
import com.calverex.smart.widget.toast.ThingToastManager

class BleAlarmSettingActivity : TimerSettingActivity() {

    /**
     * 蓝牙重连弹窗
     */
    private var mBleReconnectDialog: BleReconnectDialog? = null

    override fun getRepository(): ITimerSettingRepository {
        return TimerRepositoryManager.getNewBleTimerSettingRepository(ThingTimerService())
    }

    override fun initExtraData() {
        super.initExtraData()
        // Falls back to an empty id when alarmBean or its devId is null.
        mBleReconnectDialog = BleReconnectDialog(this, alarmBean?.devId ?: "")
    }

    override fun initViewModelListener() {
        super.initViewModelListener()

        mViewModel?.let {
            // Observers carry 0 for the offline stream and 1 for the error stream; a null stream
            // is skipped.
            toBleViewModel(it).showBleOffLineDialog?.observe(this, BleAlarmSettingObserver(this, 0))
        }

        mViewModel?.let {
            toBleViewModel(it).showDeviceErrorToast?.observe(this, BleAlarmSettingObserver(this, 1))
        }
    }

    private fun toBleViewModel(timerSettingViewModel: TimerSettingViewModel): BleTimerSettingViewModel {
        // Relies on initViewModel storing a BleTimerSettingViewModel; any other type throws
        // ClassCastException.
        return timerSettingViewModel as BleTimerSettingViewModel
    }

    override fun getPageName(): String {
        return BleAlarmSettingActivity::class.java.simpleName
    }


    override fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(BleTimerSettingViewModel::class.java)
    }


    companion object {
        @JvmStatic
        fun handleBleOffLine(activity: BleAlarmSettingActivity, show: Boolean) {
            // Only true opens the dialog; false leaves any shown dialog as it is.
            if (show) {
                activity.mBleReconnectDialog?.showReconnectDialog()
            }
        }

        @JvmStatic
        fun handleDeviceErrorToast(activity: BleAlarmSettingActivity, show: Boolean?) {
            ThingToastManager.newBuilder(activity)
                .content(activity.getString(R.string.thing_alarm_ble_alarm_error_unknow)).show()
        }
    }
}
