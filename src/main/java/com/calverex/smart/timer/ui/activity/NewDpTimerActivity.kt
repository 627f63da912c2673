/*
 * Lists timers through the repository from getNewDpTimerRepository and routes to the addAlarm page
 * with the chosen timer, or none for a new one, wrapped in a parcelable bean. BleAlarmActivity
 * overrides both steps.
 */
package com.calverex.smart.timer.ui.activity

import android.os.Bundle
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.timer.sdk.data.ThingTimerService
import com.calverex.smart.timer.sdk.repository.TimerRepositoryManager
import com.calverex.smart.timer.sdk.repository.api.ITimerRepository

open class NewDpTimerActivity : TimerActivity() {

    override fun getRepository(): ITimerRepository<AlarmTimerBean> {
        return TimerRepositoryManager.getNewDpTimerRepository(
            ThingTimerService(),
            mTaskName,
            mDevId,
            mGroupId
        )
    }

    override fun startSettingTimer(timerInfo: AlarmTimerBean?) {
        if (mViewModel == null) {
            return
        }

        val bundle = Bundle()
        val alarmTimerWrapperBean = mViewModel!!.getAlarmTimerWrapperBean(timerInfo)
        alarmTimerWrapperBean.groupId = mGroupId
        // For a group, devId becomes the group id as text, e.g. mGroupId 42 gives "42"; with 0 the
        // wrapper keeps its own devId.
        if (mGroupId != 0L) {
            alarmTimerWrapperBean.devId = mGroupId.toString()
        }
        bundle.putParcelable("GWTIMER", alarmTimerWrapperBean)
        // Copied after GWTIMER, so an incoming extra with that key wins.
        bundle.putAll(intent.extras)
        UrlRouter.execute(
            UrlRouter.makeBuilder(
                this,
                "addAlarm",
                bundle,
                if (timerInfo == null) 2 else 1
            )
        )
    }
}
