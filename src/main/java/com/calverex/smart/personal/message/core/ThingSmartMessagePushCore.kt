package com.calverex.smart.personal.message.core

import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.personal.message.core.api.IThingSmartMessagePushCore
import com.calverex.smart.personal.message.core.bean.WarnNoticeExpr
import com.calverex.smart.personal.message.core.business.PushAlarmBusiness
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.push.AlarmRemindBean
import com.calverex.smart.sdk.bean.push.PushType

/** The alarm reminder services through the cloud's alarm APIs (PushAlarmBusiness) and the push settings. */
class ThingSmartMessagePushCore : PushAlarmBusiness(), IThingSmartMessagePushCore {

    override fun updateWarnDeviceConfig(warnNoticeExpr: WarnNoticeExpr, listener: ResultListener<Boolean>) {
        updateWarnDeviceConfig(warnNoticeExpr.gid, warnNoticeExpr.serverType, warnNoticeExpr.deviceId,
            warnNoticeExpr.configIds, listener)
    }

    override fun getNonRepeatRemindMinute(pushType: PushType, callback: IThingDataCallback<AlarmRemindBean>) {
        val params = ThingApiParams(API_NON_REPEAT_GET, "1.0")
        params.putPostData("type", pushType.type)
        params.setSessionRequire(true)
        asyncRequest(params, AlarmRemindBean::class.java, object : ResultListener<AlarmRemindBean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: AlarmRemindBean?, apiName: String?) {
                callback.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: AlarmRemindBean?, apiName: String?) {
                callback.onSuccess(bizResult)
            }
        })
    }

    override fun setSwitchStateByServer(pushType: PushType, check: Boolean, callback: IThingDataCallback<Boolean?>) {
        ThingHomeSdk.getPushInstance().setPushStatusByType(pushType, check, callback)
    }

    private companion object {
        const val API_NON_REPEAT_GET = "thing.m.push.type.nonrepeat.get"
    }
}
