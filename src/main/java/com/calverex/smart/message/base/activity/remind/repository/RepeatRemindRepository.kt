/*
 * Backs a reminder settings screen for one alarm push type, either locally or through push
 * services. getRemindList reads the locally stored switch and builds a two-row menu: an on/off
 * switch row and a row showing the no-repeat interval. updateLocalRemind and isChange work with
 * the same local switch per push type, so callers can tell whether a toggle differs from what is
 * stored. The suspend methods wrap callback-based push service calls into coroutines and turn an
 * error callback into an ErrorException thrown at the caller.
 */
package com.calverex.smart.message.base.activity.remind.repository

import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.message.R
import com.calverex.smart.message.base.activity.remind.usecase.base.ErrorException
import com.calverex.smart.message.base.utils.MenuUtils
import com.calverex.smart.message.utils.SwitchUtils
import com.calverex.smart.personal.message.core.api.IThingSmartMessagePushCore
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.push.AlarmRemindBean
import com.calverex.smart.sdk.bean.push.PushType
import com.calverex.stencil.bean.IMenuBean
import com.calverex.stencil.bean.MenuBean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RepeatRemindRepository : IRemindRepository {

    /**
     * Resolved on first use; only getNonRepeatRemindMinute and setSwitchStateByServer go through
     * this service, while the other two server calls use ThingHomeSdk's push instance.
     */
    private val mIPushAlarmCore: IThingSmartMessagePushCore by lazy {
        SmartMessageServiceManager.getInstance()
            .getService(IThingSmartMessagePushCore::class.java)
    }

    companion object {
        /**
         * Tags let callers tell the switch row from the interval row when handling menu events.
         */
        const val TAG_OPEN_REMIND = "TAG_OPEN_REMIND"
        const val TAG_REPEAT_REMIND = "TAG_REPEAT_REMIND"
    }

    fun onDestroy() {
    }

    /**
     * Both rows go into a single inner group, wrapped in one outer list, before being converted to
     * MenuBean.
     */
    override fun getRemindList(minute: Int, pushType: PushType): MutableList<MenuBean> {
        val menuList = mutableListOf<MutableList<IMenuBean>>()
        val itemList = mutableListOf<IMenuBean>()

        itemList += IMenuBean().apply {
            this.tag = TAG_OPEN_REMIND
            // Only the three alarm types set a title; any other push type leaves the title unset
            // and the switch reads as off.
            val isOpen: Boolean = when(pushType) {
                PushType.PUSH_ALARM_SYSTEM -> {
                    title = MicroContext.getApplication().getString(R.string.thing_start_system_notice)
                    SwitchUtils.isAlarmSystemSwitch()
                }
                PushType.PUSH_ALARM_PHONE -> {
                    title = MicroContext.getApplication().getString(R.string.thing_start_phone_notice)
                    SwitchUtils.isAlarmPhoneSwitch()
                }
                PushType.PUSH_ALARM_SMS -> {
                    title = MicroContext.getApplication().getString(R.string.thing_start_sms_notice)
                    SwitchUtils.isAlarmSMSSwitch()
                }
                else -> { false }
            }
            // switchMode carries the state: 1 when the stored switch is on, 2 when it is off.
            if (isOpen) {
                switchMode = 1
            } else {
                switchMode = 2
            }
            target = ""
        }

        itemList += IMenuBean().apply {
            this.tag = TAG_REPEAT_REMIND
            title = MicroContext.getApplication().getString(R.string.thing_not_repeat_notice)
            titleDesc = MicroContext.getApplication().getString(R.string.thing_not_repeat_notice_desc)
            // The stored minute count is shown as text, for example 90 becomes 1 hour 30 minutes.
            subTitle = formatMinute(minute)
            target = ""
            // Only this row sets click to "1"; the switch row sets none here.
            click = "1"
        }

        menuList += itemList
        return MenuUtils.IMenuBeansChangeToMenuBeans(menuList)
    }

    /**
     * Suspends until the SDK callback fires; a null success value is passed through unchanged. The
     * callback must fire exactly once, since resuming a continuation twice throws
     * IllegalStateException.
     */
    suspend fun getSwitchStateByServer(pushType: PushType): Boolean? =
        suspendCoroutine { continuation ->
            ThingHomeSdk.getPushInstance().getPushStatusByType(
                pushType,
                object : IThingDataCallback<Boolean> {
                    override fun onSuccess(isOpen: Boolean?) {
                        continuation.resume(isOpen)
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        continuation.resumeWithException(ErrorException(errorCode, errorMessage))
                    }
                })
        }

    /**
     * Stores the toggle locally only; push types other than the three alarm types are ignored.
     */
    fun updateLocalRemind(pushType: PushType, checked: Boolean) {
        when(pushType) {
            PushType.PUSH_ALARM_SYSTEM -> {
                SwitchUtils.setAlarmSystemSwitch(checked)
            }
            PushType.PUSH_ALARM_PHONE -> {
                SwitchUtils.setAlarmPhoneSwitch(checked)
            }
            PushType.PUSH_ALARM_SMS -> {
                SwitchUtils.setAlarmSMSSwitch(checked)
            }
            else -> {  }
        }
    }

    /**
     * The bean is returned as delivered, so callers must handle null.
     */
    suspend fun getNonRepeatRemindMinute(pushType: PushType): AlarmRemindBean? =
        suspendCoroutine { continuation ->
            mIPushAlarmCore.getNonRepeatRemindMinute(
                pushType,
                object : IThingDataCallback<AlarmRemindBean> {
                    override fun onSuccess(remindBean: AlarmRemindBean?) {
                        continuation.resume(remindBean)
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        continuation.resumeWithException(ErrorException(errorCode, errorMessage))
                    }
                })
        }

    /**
     * Returns the service's success flag, which may be null; a failure arrives as ErrorException
     * instead.
     */
    suspend fun setSwitchStateByServer(pushType: PushType, check: Boolean): Boolean? =
        suspendCoroutine { continuation ->
            mIPushAlarmCore.setSwitchStateByServer(pushType, check, object : IThingDataCallback<Boolean?>{
                override fun onSuccess(success: Boolean?) {
                    continuation.resume(success)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    continuation.resumeWithException(ErrorException(errorCode, errorMessage))
                }
            })
        }

    /**
     * The duration is passed to the SDK as given, with no range check here.
     */
    suspend fun setNonRepeatRemindMinute(pushType: PushType, noRepeatRemindDuration: Int): Boolean? =
        suspendCoroutine { continuation ->
            ThingHomeSdk.getPushInstance().setNonRepeatRemindByType(
                pushType,
                noRepeatRemindDuration,
                object : IThingDataCallback<Boolean?> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        continuation.resumeWithException(ErrorException(errorCode, errorMessage))
                    }

                    override fun onSuccess(success: Boolean?) {
                        continuation.resume(success)
                    }
                })
        }

    /**
     * Compares the requested state with the locally stored switch; unrecognised push types always
     * count as changed.
     */
    fun isChange(pushType: PushType, checked: Boolean): Boolean {
        return when(pushType) {
            PushType.PUSH_ALARM_SYSTEM -> {
                checked != SwitchUtils.isAlarmSystemSwitch()
            }
            PushType.PUSH_ALARM_PHONE -> {
                checked != SwitchUtils.isAlarmPhoneSwitch()
            }
            PushType.PUSH_ALARM_SMS -> {
                checked != SwitchUtils.isAlarmSMSSwitch()
            }
            else -> { true }
        }
    }

    private fun formatMinute(minute: Int): String {
        val hour = MicroContext.getApplication().getString(R.string.thing_hour)
        val minuteUnit = MicroContext.getApplication().getString(R.string.thing_minute)

        // Integer division splits the total: for 125, hourNum is 2 and minuteNum is 5, giving 2
        // hours 5 minutes. For 60, the result is 1 hour 0 minutes.
        val hourNum = minute / 60
        val minuteNum = minute - hourNum * 60

        // Below 60 minutes the hour part is dropped, so 45 gives only 45 minutes. A negative input
        // also lands here, because hourNum truncates to 0.
        return if (hourNum > 0) {
            "${hourNum}${hour}${minuteNum}${minuteUnit}"
        } else {
            "${minuteNum}${minuteUnit}"
        }
    }
}
