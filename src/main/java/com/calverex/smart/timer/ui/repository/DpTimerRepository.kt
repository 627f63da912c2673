/*
 * Loads and changes timers of one device through AbsTimerService, with the device id held in the
 * devId property. Listing ignores its gwid argument and asks the service for the timers of
 * mTaskName on devId, always typed as DEVICE. Deleting is a status update with
 * TimerUpdateEnum.DELETE. Every status update is sent with the DEVICE type, whatever device id is
 * given. Schema and group lookups pass straight through to the service.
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

@Deprecated("")
class DpTimerRepository(
    mService: AbsTimerService,
    val mTaskName: String?,
    var devId: String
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
        // gwid is not used here. The id comes from the devId property, which is a var and can be
        // changed between calls.
        mService.getTimerList(mTaskName, devId, TimerDeviceTypeEnum.DEVICE, callback)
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
        // Deletion reuses the status path, so the callback reports the service's Boolean result
        // for the DELETE update.
        updateTimerStatus(devId, ids, TimerUpdateEnum.DELETE, callback)
    }

    override fun updateTimerStatus(
        devId: String,
        ids: List<String>,
        status: TimerUpdateEnum,
        callback: IThingSmartResultCallback<Boolean>
    ) {
        mService.updateTimerStatus(devId, TimerDeviceTypeEnum.DEVICE, ids, status, callback)
    }

    @SuppressLint
    override fun getDeviceBean(groupId: String): DeviceBean? {
        TODO("Not yet implemented")
    }

    override fun getCacheGroupBean(groupId: Long): GroupBean? {
        return mService.getGroupBean(groupId)
    }
}
