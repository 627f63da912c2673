package com.calverex.smart.message.base.activity.remind.repository

import com.calverex.smart.sdk.bean.push.PushType
import com.calverex.stencil.bean.MenuBean

/** The rows of a reminder page: its switch and its no-repeat interval. */
interface IRemindRepository {
    fun getRemindList(minute: Int, pushType: PushType): MutableList<MenuBean>
}
