package elrorex

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.calverex.sdk.os.ThingOSBLE
import com.calverex.sdk.os.ThingOSDevice
import com.calverex.smart.android.ble.IThingBleManager
import com.calverex.smart.android.ble.builder.BleConnectBuilder
import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.device.builder.ThingTimerBuilder
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.api.IThingDevice
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.bean.ProductBean
import com.calverex.smart.sdk.bean.TimerTask
import com.calverex.smart.timer.sdk.data.IThingTimerProxy

/**
 * The timer service's SDK side: timers through the timer cloud, device data from the SDK's loaded
 * homes, and the user's time zone (the phone's, which the app sends to the cloud).
 */
class ThingTimerProxyImpl : Business(), IThingTimerProxy {

    override fun getIDevicePlugin(id: String?): IThingDevice? = ThingOSDevice.newDeviceInstance(id)

    override fun getBleManager(): IThingBleManager? = ThingOSBLE.manager()

    override fun connectBleDevice(builderList: List<BleConnectBuilder>?) {
        builderList?.let { ThingOSBLE.manager()?.connectBleDevice(it) }
    }

    override fun updateTimeZone(timezoneId: String?, callback: IResultCallback?) {
        val params = ThingApiParams(API_USER_TIMEZONE_UPDATE, "1.0")
        params.setSessionRequire(true)
        params.putPostData("timezoneId", timezoneId)
        asyncRequestBoolean(params, BooleanListener(callback))
    }

    override fun getTimezoneId(): String = ThingCommonUtil.getTimeZoneId()

    override fun getSchema(id: String?): Map<String, SchemaBean>? = getDeviceBean(id)?.schemaMap

    override fun updateCategoryTimerStatus(
        taskName: String?,
        devId: String?,
        deviceTimerTypeEnum: TimerDeviceTypeEnum?,
        timerUpdateEnum: TimerUpdateEnum?,
        callback: IResultCallback?
    ) {
        val params = ThingApiParams(API_TIMER_CATEGORY_STATUS, "1.0")
        params.setSessionRequire(true)
        params.putPostData("category", taskName)
        putOwner(params, devId, deviceTimerTypeEnum)
        params.putPostData("status", timerUpdateEnum?.name)
        asyncRequestBoolean(params, BooleanListener(callback))
    }

    override fun getDeviceBean(id: String?): DeviceBean? = ThingHomeSdk.getDataInstance().getDeviceBean(id)

    override fun getProductBean(id: String?): ProductBean? = ThingHomeSdk.getDataInstance().getProductBean(id)

    override fun getGroupBean(groupId: Long): GroupBean? = ThingHomeSdk.getDataInstance().getGroupBean(groupId)

    override fun updateTimerStatus(
        devId: String?,
        deviceTimerTypeEnum: TimerDeviceTypeEnum?,
        ids: List<String>?,
        timerUpdateEnum: TimerUpdateEnum?,
        callback: IResultCallback?
    ) {
        val params = ThingApiParams(API_TIMER_STATUS, "1.0")
        params.setSessionRequire(true)
        putOwner(params, devId, deviceTimerTypeEnum)
        params.putPostData("ids", ids?.joinToString(",") ?: "")
        params.putPostData("status", timerUpdateEnum?.name)
        asyncRequestBoolean(params, BooleanListener(callback))
    }

    override fun updateTimer(builder: ThingTimerBuilder, callback: IResultCallback?) {
        val params = timerParams(API_TIMER_UPDATE, builder)
        params.putPostData("timerId", builder.timerId.toString())
        asyncRequestBoolean(params, BooleanListener(callback))
    }

    override fun getAllTimerList(
        devId: String?,
        deviceTimerTypeEnum: TimerDeviceTypeEnum?,
        callback: IThingDataCallback<List<TimerTask>>?
    ) {
        val params = ThingApiParams(API_TIMER_LIST, "1.0")
        params.setSessionRequire(true)
        putOwner(params, devId, deviceTimerTypeEnum)
        asyncArrayList(params, TimerTask::class.java, object : ResultListener<ArrayList<TimerTask>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<TimerTask>?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<TimerTask>?, apiName: String?) {
                callback?.onSuccess(bizResult ?: ArrayList())
            }
        })
    }

    override fun addTimer2(builder: ThingTimerBuilder, callback: IThingDataCallback<String>?) {
        asyncRequest(timerParams(API_TIMER_ADD, builder), object : ResultListener<JSONObject> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: JSONObject?, apiName: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: JSONObject?, apiName: String?) {
                callback?.onSuccess(bizResult?.getString("timerId"))
            }
        })
    }

    private fun timerParams(api: String, builder: ThingTimerBuilder): ThingApiParams {
        val params = ThingApiParams(api, "1.0")
        params.setSessionRequire(true)
        params.putPostData("category", builder.taskName)
        putOwner(params, builder.devId, builder.deviceType)
        params.putPostData("status", builder.status)
        params.putPostData("loops", builder.loops)
        params.putPostData("aliasName", builder.aliasName)
        params.putPostData("actions", builder.actions?.let { JSON.parse(it) })
        params.putPostData("isAppPush", builder.isAppPush)
        return params
    }

    /** A group's timers go by the group id, a device's by its device id. */
    private fun putOwner(params: ThingApiParams, id: String?, type: TimerDeviceTypeEnum?) {
        params.putPostData("bizId", id)
        params.putPostData("bizType", if (type == TimerDeviceTypeEnum.GROUP) 1 else 0)
    }

    private class BooleanListener(private val callback: IResultCallback?) : ResultListener<Boolean> {
        override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
            callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
        }

        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
            callback?.onSuccess()
        }
    }

    companion object {
        const val API_TIMER_LIST = "thing.m.timer.all.list"
        const val API_TIMER_ADD = "thing.m.timer.add"
        const val API_TIMER_UPDATE = "thing.m.timer.update"
        const val API_TIMER_STATUS = "thing.m.timer.status.update"
        const val API_TIMER_CATEGORY_STATUS = "thing.m.timer.category.status.update"
        const val API_USER_TIMEZONE_UPDATE = "thing.m.user.timezone.update"
    }
}
