/*
 * Shows the alarm list for a BLE device on a BleTimerViewModel, whose use case is built from the
 * BLE alarm repository. On init it loads the device bean and starts a BLE sync. It reacts to three
 * view-model streams: offline, device error and sync in progress. Opening the setting page is
 * replaced by a reconnect dialog when the device is known to be offline.
 */
package com.calverex.smart.timer.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.timer.sdk.data.ThingTimerService
import com.calverex.smart.timer.sdk.repository.TimerRepositoryManager
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository
import com.calverex.smart.timer.ui.R
import com.calverex.smart.timer.ui.view.BleReconnectDialog
import com.calverex.smart.timer.ui.viewmodel.BleTimerViewModel
import com.calverex.smart.timer.ui.viewmodel.TimerViewModel
import com.calverex.smart.timer.usecase.api.ITimerUseCase
import com.calverex.smart.timer.usecase.impl.TimerUseCaseManager
import com.calverex.smart.widget.loading.ThingLoadingToastController
import com.calverex.smart.widget.loading.api.IThingLoadingToastController
import com.calverex.smart.widget.toast.ThingToastManager

class BleAlarmActivity : NewDpTimerActivity() {

    /**
     * Set once in initData; if the lookup yields null, startSettingTimer skips its online check.
     */
    private var mDeviceBean: DeviceBean? = null

    private var mLoadingDialog: IThingLoadingToastController? = null

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(BleTimerViewModel::class.java)
        // mViewModel is assigned on the line above before createUseCase() runs inside this
        // argument list, so the use case is built against this view model; repeat mode falls back
        // to 0 when the intent lacks extra_repeat_mode.
        mViewModel?.initData(mDevId, mGwId, intent.getIntExtra(
            "extra_repeat_mode",
            0
        ), mTaskName, mAlarmDpBeanList, createUseCase())
    }

    override fun getRepository(): ITimerRepository<AlarmTimerBean> {
        return TimerRepositoryManager.getNewBleAlarmRepository(
            ThingTimerService(),
            mTaskName,
            mDevId,
            mGroupId
        )
    }

    override fun initData() {
        mDeviceBean = ThingTimerService().getDeviceBean(mDevId)
        // Requires createViewModel to have run: mViewModel!! throws on null, and the cast holds
        // only because a BleTimerViewModel was stored there.
        toBleViewModel(mViewModel!!).bleSyncData()
    }

    override fun initView() {
        super.initView()

        mBleReconnectDialog = BleReconnectDialog(this, mDevId)
    }

    override fun initViewModelObserve() {
        super.initViewModelObserve()

        mViewModel?.let {
            // Each stream gets its own observer, told apart by the integer 0, 1 or 2; a stream the
            // view model leaves null is skipped.
            toBleViewModel(it).showBleOffLineDialog?.observe(this, BleAlarmChangeObserver(this, 0))
        }

        mViewModel?.let {
            toBleViewModel(it).showDeviceErrorToast?.observe(this, BleAlarmChangeObserver(this, 1))
        }

        mViewModel?.let {
            toBleViewModel(it).showSyncTipDialog?.observe(this, BleAlarmChangeObserver(this, 2))
        }
    }

    override fun startSettingTimer(timerInfo: AlarmTimerBean?) {
        mDeviceBean?.let {
            // An offline device gets the reconnect dialog instead of the setting page; a null
            // device bean falls through and the page opens.
            if (!it.isOnline) {
                mBleReconnectDialog!!.showReconnectDialog()
                return
            }
        }

        val bundle = Bundle()
        val alarmTimerWrapperBean = mViewModel!!.getAlarmTimerWrapperBean(timerInfo)
        // Unlike the parent, devId is always the device id here, even when a group id is set.
        alarmTimerWrapperBean.groupId = mGroupId
        alarmTimerWrapperBean.devId = mDevId
        bundle.putParcelable("GWTIMER", alarmTimerWrapperBean)
        // Extras are copied after GWTIMER is put, so an incoming extra under that key replaces the
        // wrapper.
        bundle.putAll(intent.extras)
        // The last argument is 2 for a new timer (timerInfo null) and 1 when editing an existing
        // one.
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                this,
                "bleAlarmSetting",
                bundle,
                if (timerInfo == null) 2 else 1
            )
        )
    }

    private fun toBleViewModel(timerViewModel: TimerViewModel): BleTimerViewModel {
        return timerViewModel as BleTimerViewModel
    }

    override fun createUseCase(): ITimerUseCase {
        return TimerUseCaseManager.getNewBleTimerUseCases(getRepository(), mViewModel)
    }


    companion object {

        private const val TAG = "BleAlarmActivity"

        @JvmStatic
        fun handleBleOffLine(activity: BleAlarmActivity, show: Boolean?) {
            activity.mBleReconnectDialog?.showReconnectDialog()
        }

        @JvmStatic
        fun handleDeviceErrorToast(activity: BleAlarmActivity, show: Boolean?) {
            ThingToastManager.newBuilder(activity)
                .content(activity.getString(R.string.thing_alarm_ble_alarm_error_unknow)).show()
        }

        // Show the syncing toast while data syncs, hide it when done
        @JvmStatic
        fun handleSyncTipChange(activity: BleAlarmActivity, syncing: Boolean) {
            if (syncing) {
                // Each true replaces the field with a new controller, so dismiss reaches only the
                // latest one; a false before any true finds null and does nothing.
                activity.mLoadingDialog = ThingLoadingToastController.newBuilder()
                    .setTips(activity.getString(R.string.thing_alarm_ble_alarm_syncing))
                activity.mLoadingDialog?.show(activity)
            } else {
                activity.mLoadingDialog?.dismiss()
            }
        }
    }
}
