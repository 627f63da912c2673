/*
 * Implements AbsTimerService by forwarding each call to one of two objects on the shared
 * TimerManagerHolder singleton. timerManager takes device time-zone sync, notice-support checks,
 * UTC timer lookups and teardown. timerProxy takes device, product, group and schema lookups, BLE
 * access, app time-zone updates and timer add, update and list. Callers' result callbacks are
 * wrapped in adapter types before forwarding. getUTCTimerList is the only method that reshapes its
 * input first.
 */
package com.calverex.smart.timer.sdk.data

import androidx.annotation.Keep
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.ble.builder.BleConnectBuilder
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.device.timer.bean.BleTimerUTCBean
import com.calverex.smart.home.sdk.constant.TimerTypeEnum
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.bean.ProductBean
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback
import elrorex.AlarmTimerListCallback
import elrorex.BleTimerUtcCallback
import elrorex.BooleanBusinessCallback
import elrorex.BooleanResultCallback
import elrorex.BooleanResultListener
import elrorex.ElroRexCallback
import elrorex.StringResultCallback
import elrorex.TimerManagerHolder
import elrorex.TimerStatusCallback

/**
 * Thin facade. Every method delegates to the holder's timerManager or timerProxy, wrapping the
 * caller's callback in a elrorex adapter. No state is kept here.
 */
@Keep
class ThingTimerService : AbsTimerService() {
    /**
     * Read once when the service is built. Every method then reaches timerManager or timerProxy
     * through this same holder instance.
     */
    private val mModel: TimerManagerHolder = TimerManagerHolder.Companion.instance

    /**
     * The device is told the phone's current zone id as reported by ThingCommonUtil at the moment
     * of the call, not a caller-supplied value.
     */
    override fun updateDevTimeZone(id: String) {
        mModel.timerManager.updateDeviceTimeZone(id, ThingCommonUtil.getTimeZoneId())
    }

    override fun isSupportTimerNotice(
        devId: String,
        timerTypeEnum: TimerTypeEnum,
        listener: IThingSmartResultCallback<Boolean>
    ) {
        mModel.timerManager.isSupportTimerNotice(devId, timerTypeEnum, BooleanBusinessCallback(listener))
    }

    override fun getIDevicePlugin(id: String): IThingDevice? {
        return mModel.timerProxy.getIDevicePlugin(id)
    }

    override fun getBleManager(): IThingBleManager {
        return mModel.timerProxy.bleManager
    }

    override fun connectBleDevice(builderList: List<BleConnectBuilder>) {
        mModel.timerProxy.connectBleDevice(builderList)
    }

    /**
     * A null callback is still wrapped, so the proxy always receives a listener object.
     */
    override fun updateTimeZone(timezoneId: String, callback: IThingSmartResultCallback<Boolean>?) {
        mModel.timerProxy.updateTimeZone(timezoneId, BooleanResultListener(callback))
    }

    override fun getTimezoneId(): String {
        return mModel.timerProxy.timezoneId
    }

    override fun getSchema(id: String): Map<String, SchemaBean>? {
        return mModel.timerProxy.getSchema(id)
    }

    /**
     * Unlike updateTimerStatus, this targets timers by taskName rather than by a list of ids, and
     * its result goes through BooleanResultCallback instead of TimerStatusCallback.
     */
    override fun updateCategoryTimerStatus(
        taskName: String,
        devId: String,
        deviceTimerTypeEnum: TimerDeviceTypeEnum,
        timerUpdateEnum: TimerUpdateEnum,
        callback: IThingSmartResultCallback<Boolean>?
    ) {
        mModel.timerProxy.updateCategoryTimerStatus(
            taskName, devId, deviceTimerTypeEnum, timerUpdateEnum,
            BooleanResultCallback(callback)
        )
    }

    override fun getDeviceBean(id: String): DeviceBean? {
        return mModel.timerProxy.getDeviceBean(id)
    }

    override fun getProductBean(id: String?): ProductBean? {
        return mModel.timerProxy.getProductBean(id)
    }

    override fun getGroupBean(groupId: Long): GroupBean? {
        return mModel.timerProxy.getGroupBean(groupId)
    }

    override fun updateTimerStatus(
        devId: String, deviceTimerTypeEnum: TimerDeviceTypeEnum,
        ids: List<String>, timerUpdateEnum: TimerUpdateEnum,
        callback: IThingSmartResultCallback<Boolean>?
    ) {
        mModel.timerProxy.updateTimerStatus(
            devId, deviceTimerTypeEnum, ids, timerUpdateEnum,
            TimerStatusCallback(callback)
        )
    }

    override fun updateTimer(builder: ThingTimerBuilder, callback: IThingSmartResultCallback<Boolean>?) {
        mModel.timerProxy.updateTimer(builder, ElroRexCallback(callback))
    }

    override fun getTimerList(
        taskName: String?,
        devId: String,
        deviceTimerTypeEnum: TimerDeviceTypeEnum,
        callback: IThingSmartResultCallback<List<AlarmTimerBean>>
    ) {
        // taskName is not sent to the proxy, which is asked for all timers of the device and type.
        // The name travels only inside the AlarmTimerListCallback adapter.
        mModel.timerProxy.getAllTimerList(
            devId,
            deviceTimerTypeEnum,
            AlarmTimerListCallback(callback, taskName)
        )
    }

    override fun getUTCTimerList(
        devId: String, timerIds: List<String?>?,
        callback: IThingSmartResultCallback<BleTimerUTCBean>?
    ) {
        // Timer ids are sent as one comma-separated string; empty when none are given
        var result = ""
        // A null or empty list leaves result as "". For example, ["t1", "t2", null] becomes
        // "t1,t2,null", since StringBuilder writes a null element as the text null.
        timerIds?.takeIf { it.isNotEmpty() }?.let {
            val sb = StringBuilder()
            for (i in it.indices) {
                sb.append(it[i])
                // The comma is skipped after the last element, so there is no trailing separator.
                // A single id ["t1"] yields just "t1".
                if(i != it.size - 1) {
                    sb.append(",")
                }
            }
            result = sb.toString()
        }
        // The UTC lookup goes to timerManager, not timerProxy like the other timer list calls.
        mModel.timerManager.getUTCTimerList(devId, result, BleTimerUtcCallback(callback))
    }

    override fun addTimer(builder: ThingTimerBuilder, callback: IThingSmartResultCallback<String>?) {
        // Adding uses the proxy's addTimer2, and the new timer's result reaches the caller as a
        // String.
        mModel.timerProxy.addTimer2(builder, StringResultCallback(callback))
    }

    /**
     * Teardown goes only to timerManager. timerProxy and the holder itself get no call here.
     */
    fun onDestroy() {
        mModel.timerManager.onDestroy()
    }
}
