/*
 * Contract for a model that builds the menu of push switches and turns a push type on or off,
 * reporting through the shared message codes and row tags.
 */
package com.calverex.smart.message.base.model.nodisturb

import com.calverex.smart.sdk.bean.push.PushType
import com.calverex.stencil.bean.MenuBean

interface INoDisturbMoreSettingModel {

    companion object{
        const val WHAT_REFRESH = 100

        const val WHAT_ERROR = -100

        const val TAG_NORMAL = "TAG_NORMAL"

        const val TAG_OTHER = "TAG_OTHER"
    }

    fun getNoDisturbMoreSettingList(): List<MenuBean>

    fun switchPushStatusByType(pushType: PushType,checked : Boolean)
}
