/*
 * Forwards each add, update, delete, time-zone and lookup call to the AbsTimerService given at
 * construction, and keeps no state of its own beyond that service. Deletes and the notice-support
 * check first derive a type enum from the device id through inherited helpers, then call the
 * service with it. The Bluetooth hooks are overridden by BleTimerSettingRepository.
 */
package tSdk

import android.annotation.SuppressLint
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.device.timer.bean.BleTimerUTCBean
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.bean.ProductBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.data.AbsTimerService
import com.calverex.smart.timer.sdk.repository.api.AbsTimerRepository
import com.calverex.smart.timer.sdk.repository.api.ITimerSettingRepository

open class TimerSettingRepository(mService: AbsTimerService) :
    AbsTimerRepository(mService),
    ITimerSettingRepository {

    override fun updateTimer(builder: ThingTimerBuilder, callback: IThingSmartResultCallback<Boolean>) {
        mService.updateTimer(builder, callback)
    }

    override fun addNewTimer(builder: ThingTimerBuilder, callback: IThingSmartResultCallback<String>) {
        mService.addTimer(builder, callback)
    }

    /**
     * The callback may be null; it is handed to the service as is.
     */
    override fun updateTimeZone(timezoneId: String, callback: IThingSmartResultCallback<Boolean>?) {
        mService.updateTimeZone(timezoneId, callback)
    }

    override fun updateDevTimeZone(devId: String) {
        mService.updateDevTimeZone(devId)
    }

    /**
     * A single delete reuses the batch status update: the timer id is wrapped in a one-item list
     * and sent with TimerUpdateEnum.DELETE, so timer "t1" becomes listOf("t1").
     */
    override fun deleteTimer(devId: String, timerId: String, callback: IThingSmartResultCallback<Boolean>) {
        mService.updateTimerStatus(devId,
            getDeviceTypeEnum(devId),
            listOf(timerId),
            TimerUpdateEnum.DELETE,
            callback)
    }

    @SuppressLint
    override fun getBleManager(): IThingBleManager {
        TODO("not implemented")
    }

    override fun getDeviceBean(id: String): DeviceBean? {
        return mService.getDeviceBean(id)
    }

    override fun getSchema(id: String): Map<String, SchemaBean>? {
        return mService.getSchema(id)
    }

    override fun getTimezoneId(): String {
        return mService.timezoneId
    }

    @SuppressLint
    override fun getUTCTimerList(devId: String, list: List<String>?, callback: IThingSmartResultCallback<BleTimerUTCBean>) {
        TODO("not implemented")
    }

    /**
     * Unlike deleteTimer, which uses getDeviceTypeEnum, this passes a timer type enum derived from
     * devId.
     */
    override fun isSupportTimerNotice(devId: String, callback: IThingSmartResultCallback<Boolean>) {
        mService.isSupportTimerNotice(devId, getTimerTypeEnum(devId), callback)
    }

    override fun getProductBean(id: String?): ProductBean? {
        return mService.getProductBean(id)
    }

    override fun getCacheGroupBean(groupId: Long): GroupBean? {
        return mService.getGroupBean(groupId)
    }
}
