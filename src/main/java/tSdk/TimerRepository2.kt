/*
 * Serves the timer list and status updates for one target fixed at construction: a group when
 * groupId is positive, otherwise a single device. The constructor resolves targetId once, and list
 * reads, deletes and status updates all address that targetId through the shared AbsTimerService.
 * Lookups of device beans, schemas and cached groups pass their argument straight through. The
 * Bluetooth hooks are overridden by subclasses such as GroupTimerRepository.
 */
package tSdk

import android.annotation.SuppressLint
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.device.timer.bean.BleTimerUTCBean
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import com.calverex.smart.timer.sdk.data.AbsTimerService
import com.calverex.smart.timer.sdk.repository.api.AbsTimerRepository
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository

/**
 * 定时仓库
 */
open class TimerRepository2 : AbsTimerRepository,
    ITimerRepository<AlarmTimerBean> {
    /**
     * Id that list, delete and status requests are sent for: the group id as text when groupId is
     * positive, otherwise the device id.
     */
    @JvmField
    var targetId: String

    @JvmField
    var groupId: Long
    @JvmField
    val gatewayId: String?

    constructor(mService: AbsTimerService, gatewayId: String?, mDevId: String, groupId: Long) : super(mService) {
        this.groupId = groupId
        this.gatewayId = gatewayId
        targetId = mDevId
        // Group ids of zero or below mean no group, so groupId 0 with mDevId "abc" keeps targetId
        // "abc", while groupId 42 turns it into "42". A missing bean is only logged, and
        // construction goes on.
        if (this.groupId > 0) {
            val groupBean: GroupBean? = mService.getGroupBean(this.groupId)
            if (groupBean == null) {
                L.e("NewDpTimerRepository", "${this.groupId} is not exit")
            }

            targetId = this.groupId.toString()
        } else {
            val deviceBean: DeviceBean? = mService.getDeviceBean(mDevId)
            if (deviceBean == null) {
                L.e("NewDpTimerRepository", "$targetId is not exit")
            }
        }

    }

    /**
     * BLE需要重写
     */
    @SuppressLint
    override fun getBleManager(): IThingBleManager {
        TODO("Not yet implemented")
    }


    @SuppressLint
    override fun getUTCTimerList(
        devId: String,
        list: List<String>?,
        callback: IThingSmartResultCallback<BleTimerUTCBean>
    ) {
        TODO("Not yet implemented")
    }

    override fun deleteTimers(devId: String, ids: List<String>, callback: IThingSmartResultCallback<Boolean>) {
        // Deleting is a status update with TimerUpdateEnum.DELETE against targetId.
        updateTimerStatus(targetId, ids, TimerUpdateEnum.DELETE, callback)
    }


    override fun getDeviceBean(groupId: String): DeviceBean? {
        return mService.getDeviceBean(groupId)
    }

    override fun getSchema(id: String): Map<String, SchemaBean>? {
        return mService.getSchema(id)
    }

    override fun getListData(
        gwid: String,
        callback: IThingSmartResultCallback<List<AlarmTimerBean>>
    ) {
        mService.getTimerList(gatewayId, targetId, getDeviceTypeEnum(targetId), callback)
    }

    override fun getCacheGroupBean(groupId: Long): GroupBean? {
        return mService.getGroupBean(groupId)
    }




    override fun updateTimerStatus(devId: String, ids: List<String>, status: TimerUpdateEnum, callback: IThingSmartResultCallback<Boolean>) {

        // The request always goes to targetId; the devId argument only decides which device type
        // enum is sent with it.
        mService.updateTimerStatus(targetId, getDeviceTypeEnum(devId), ids, status, callback)

    }
}
