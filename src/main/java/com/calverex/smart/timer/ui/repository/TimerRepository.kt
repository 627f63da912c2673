/*
 * Loads and changes timers through AbsTimerService for whatever id each call passes, under the
 * task name mTaskName. Listing asks the service for the timers on gwid, typed as DEVICE. Status
 * updates take their device type from getDeviceTypeEnum for the given device id. Deletion is a
 * status update with TimerUpdateEnum.DELETE. Schema, device and group lookups pass straight
 * through to the service. The class is open, so subclasses can override these calls.
 */
package com.calverex.smart.timer.ui.repository

import android.annotation.SuppressLint
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.device.timer.bean.BleTimerUTCBean
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.data.AbsTimerService
import com.calverex.smart.timer.sdk.repository.api.AbsTimerRepository
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository

open class TimerRepository(
    mService: AbsTimerService,
    val mTaskName: String?
) : ITimerRepository<AlarmTimerBean>, AbsTimerRepository(mService) {
    override fun getSchema(id: String): Map<String, SchemaBean>? {
        return mService.getSchema(id)
    }

    @SuppressLint
    override fun getBleManager(): IThingBleManager {
        TODO("Not yet implemented")
    }

    override fun getListData(
        gwid: String,
        callback: IThingSmartResultCallback<MutableList<AlarmTimerBean>>
    ) {
        // Unlike status updates, the list request always uses the DEVICE type, and the gwid
        // argument is the id that is sent.
        mService.getTimerList(mTaskName, gwid, TimerDeviceTypeEnum.DEVICE, callback)
    }

    @SuppressLint
    override fun getUTCTimerList(
        devId: String,
        timerIds: List<String>?,
        callback: IThingSmartResultCallback<BleTimerUTCBean>
    ) {
        TODO("Not yet implemented")
    }

    override fun deleteTimers(
        devId: String,
        ids: List<String>,
        callback: IThingSmartResultCallback<Boolean>
    ) {
        updateTimerStatus(devId, ids, TimerUpdateEnum.DELETE, callback)
    }

    override fun updateTimerStatus(
        devId: String,
        ids: List<String>,
        status: TimerUpdateEnum,
        callback: IThingSmartResultCallback<Boolean>
    ) {
        // getDeviceTypeEnum is inherited, and its result decides which timer type the service
        // updates for this device id.
        mService.updateTimerStatus(devId, getDeviceTypeEnum(devId), ids, status, callback)
    }

    override fun getDeviceBean(groupId: String): DeviceBean? {
        return mService.getDeviceBean(groupId)
    }

    override fun getCacheGroupBean(groupId: Long): GroupBean? {
        return mService.getGroupBean(groupId)
    }
}
