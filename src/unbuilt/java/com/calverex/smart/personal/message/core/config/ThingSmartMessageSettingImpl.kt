/*
 * Implements IThingSmartMessageSettingCore. Turning do-not-disturb on or off, reading its status,
 * listing its timers and devices, and adding, editing and removing timers all go straight to
 * ThingHomeSdk's message instance with arguments unchanged. Push-device lookups use
 * LinePushDeviceManagerBusiness, and the privacy authorization switches use
 * ThingSmartMessageBusiness. These two business objects are the only state, each instance owns its
 * own pair, and onDestroy releases both.
 */
package com.calverex.smart.personal.message.core.config

import com.calverex.sdk.personal.bean.UserExtraPropertyBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.personal.message.core.api.IThingSmartMessageSettingCore
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import com.calverex.smart.personal.message.core.business.LinePushDeviceManagerBusiness
import com.calverex.smart.personal.message.core.business.ThingSmartMessageBusiness
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean
import com.calverex.smart.sdk.bean.privacy.AuthorizationType

/**
 * Message Setting
 *
 */
internal class ThingSmartMessageSettingImpl : IThingSmartMessageSettingCore {

    /**
     * Private to this instance and separate from the objects held by ThingSmartMessageImpl.
     */
    private val thingSmartMessageBusiness = ThingSmartMessageBusiness()
    private val linePushBusiness = LinePushDeviceManagerBusiness()

    /**
     * Set DND Status
     */
    override fun nodisturbSetting(open: Boolean, callback: IThingDataCallback<Boolean>?) {
        ThingHomeSdk.getMessageInstance().setDeviceDNDSetting(open, callback)
    }

    /**
     * Get Nodisturb Status
     */
    override fun getNoDisturbStatus(callback: IThingDataCallback<Boolean>?) {
        ThingHomeSdk.getMessageInstance().getDeviceDNDSetting(callback)
    }

    override fun getNodisturbList(callback: IThingDataCallback<ArrayList<DeviceAlarmNotDisturbVO>>) {
        ThingHomeSdk.getMessageInstance().getDNDList(callback)
    }

    /**
     * Get Nodisturb Devices
     */
    override fun getNoDisturbDeviceList(callback: IThingDataCallback<ArrayList<NodisturbDevicesBean>>?) {
        ThingHomeSdk.getMessageInstance().getDNDDeviceList(callback)
    }

    /**
     * Add NoDisturb Alarm
     */
    override fun noDisturbAddAlarm(
        startTime: String?,
        endTime: String?,
        devIds: String?,
        loops: String?,
        callback: IThingDataCallback<Long>?
    ) {
        // Times, devIds and loops are each a single String, passed unchanged with no parsing or
        // checks. On success the SDK delivers a Long through the callback.
        ThingHomeSdk.getMessageInstance().addDNDWithStartTime(startTime, endTime,devIds,loops, callback)
    }

    /**
     * Edit NoDisturb Alarm
     */
    override fun editNodisturbAlarm(
        nodisturbAlarmId: Long,
        mStartTime: String?,
        mEndTime: String?,
        devIds: String?,
        loops: String?,
        callback: IThingDataCallback<Boolean>?
    ) {
        // The timer is chosen by nodisturbAlarmId. The other values are forwarded exactly as
        // given.
        ThingHomeSdk.getMessageInstance()
            .modifyDNDWithTimerId(nodisturbAlarmId, mStartTime, mEndTime,devIds,loops, callback)
    }

    /**
     * Remove NoDisturb
     */
    override fun removeNodisturb(id: Long, callback: IThingDataCallback<Boolean>?) {
        ThingHomeSdk.getMessageInstance().removeDNDWithTimerId(id, callback)
    }

    override fun onDestroy() {
        // Releases both business objects. The SDK message instance used by the DND methods is not
        // affected.
        linePushBusiness.onDestroy()
        thingSmartMessageBusiness.onDestroy()
    }

    override fun getHomeDeviceListByIds(
        homeId: Long,
        listener: Business.ResultListener<List<LinePushDeviceBean>>?
    ) {
        // Lists by homeId through getPushDeviceList, the same call
        // ThingSmartMessageImpl.getSupportPushDeviceList makes. The adapter only widens ArrayList
        // to List.
        linePushBusiness.getPushDeviceList(homeId, object : Business.ResultListener<ArrayList<LinePushDeviceBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<LinePushDeviceBean>?, apiName: String?) {
                listener?.onFailure(bizResponse, bizResult, apiName)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<LinePushDeviceBean>?, apiName: String?) {
                listener?.onSuccess(bizResponse, bizResult, apiName)
            }
        })
    }

    override fun getPrivacyAuthorizationSwitch(
        type: AuthorizationType,
        listener: Business.ResultListener<ArrayList<UserExtraPropertyBean>>
    ) {
        // Sends the enum's value property rather than the enum itself, so the business layer
        // receives the raw type code.
        thingSmartMessageBusiness.requestPrivacyAuthorizationStatus(type.value, listener)
    }

    override fun setPrivacyAuthorizationSwitch(params: String?,listener: Business.ResultListener<Boolean>?) {
        // params is forwarded as one String unchanged, with no encoding or checks here.
        thingSmartMessageBusiness.updatePrivacyAuthorizationStatus(params,listener)
    }
}
