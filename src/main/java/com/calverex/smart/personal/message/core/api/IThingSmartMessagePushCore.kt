package com.calverex.smart.personal.message.core.api

import com.calverex.smart.android.network.Business.ResultListener
import com.calverex.smart.personal.message.core.bean.AlarmTimesCount
import com.calverex.smart.personal.message.core.bean.WarnDeviceBean
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig
import com.calverex.smart.personal.message.core.bean.WarnNoticeExpr
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.push.AlarmRemindBean
import com.calverex.smart.sdk.bean.push.PushType
import java.util.ArrayList

/** The alarm reminder services (phone call, SMS, the system alarm sound) as the cloud keeps them. */
interface IThingSmartMessagePushCore {
    fun getAlarmMiniAppCode(homeId: String, type: String, listener: ResultListener<String>)

    fun getAlarmPhoneTimesCount(listener: ResultListener<AlarmTimesCount>)

    fun getAlarmSMSTimesCount(phone: String, listener: ResultListener<AlarmTimesCount>)

    fun getWarnDeviceConfig(gid: String, serverType: String, deviceId: String, listener: ResultListener<ArrayList<WarnDeviceConfig>>)

    fun getWarnDeviceList(gid: String, serverType: String, pageNo: Int, pageSize: Int, resultListener: ResultListener<WarnDeviceBean>)

    fun sendAlarmPhoneAudition(homeId: String, listener: ResultListener<Int>)

    fun updateWarnDeviceConfig(warnNoticeExpr: WarnNoticeExpr, listener: ResultListener<Boolean>)

    /** The minutes in which an alarm of that kind that repeats is not reminded again. */
    fun getNonRepeatRemindMinute(pushType: PushType, callback: IThingDataCallback<AlarmRemindBean>)

    /** Turns the reminder of that kind on or off. */
    fun setSwitchStateByServer(pushType: PushType, check: Boolean, callback: IThingDataCallback<Boolean?>)

    fun onDestroy()
}
