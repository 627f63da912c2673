package com.calverex.smart.message.base.activity.remind.usecase

import com.calverex.smart.message.base.activity.remind.repository.RepeatRemindRepository
import com.calverex.smart.message.base.activity.remind.usecase.base.Result
import com.calverex.smart.message.base.activity.remind.usecase.base.UseCase
import com.calverex.smart.sdk.bean.push.AlarmRemindBean
import com.calverex.smart.sdk.bean.push.PushType
import com.calverex.stencil.bean.MenuBean

/** The reminder switch and the no-repeat interval of one alarm push type, through its repository. */
class RepeatRemindUsecase(private val repo: RepeatRemindRepository) : UseCase() {

    fun isChange(pushType: PushType, checked: Boolean): Boolean = repo.isChange(pushType, checked)

    fun updateLocalRemind(pushType: PushType, checked: Boolean) = repo.updateLocalRemind(pushType, checked)

    fun getRemindList(minute: Int, pushType: PushType): List<MenuBean> = repo.getRemindList(minute, pushType)

    suspend fun getSwitchStateByServer(pushType: PushType): Result<Boolean?> =
        execute { repo.getSwitchStateByServer(pushType) }

    suspend fun setSwitchStateByServer(pushType: PushType, check: Boolean): Result<Boolean?> =
        execute { repo.setSwitchStateByServer(pushType, check) }

    suspend fun getNonRepeatRemindMinute(pushType: PushType): Result<AlarmRemindBean?> =
        execute { repo.getNonRepeatRemindMinute(pushType) }

    suspend fun setNonRepeatRemindMinute(pushType: PushType, minute: Int): Result<Boolean?> =
        execute { repo.setNonRepeatRemindMinute(pushType, minute) }

    override fun onDestroy() {
        repo.onDestroy()
    }
}
