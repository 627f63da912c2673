/*
 * Keeps the on/off state of several push types in local preferences and mirrors it to the push
 * service from ThingHomeSdk. On creation it fetches the marketing push status and, when that
 * differs from the cached value, caches it and posts WHAT_REFRESH. getNoDisturbMoreSettingList
 * builds two switch rows from the cached values. switchPushStatusByType sends a change to the
 * service and updates the cache only after the service reports success. A WHAT_REFRESH message is
 * therefore the point at which re-reading the list gives current values.
 */
package com.calverex.smart.message.base.model.nodisturb

import android.content.Context
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.mvp.model.BaseModel
import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.message.R
import com.calverex.smart.message.base.utils.MenuUtils
import com.calverex.smart.sdk.api.IThingDataCallback
import com.calverex.smart.sdk.bean.push.PushType
import com.calverex.stencil.bean.IMenuBean
import com.calverex.stencil.bean.MenuBean

class NoDisturbMoreSettingModel(ctx: Context,handler: SafeHandler)
    : BaseModel (ctx,handler),INoDisturbMoreSettingModel {

    init {
        ThingHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_MARKETING, object : IThingDataCallback<Boolean>{
            override fun onSuccess(result: Boolean?) {
                if (result != PreferencesUtil.getBoolean("nodisturb_switch_other", true)) {
                    setChecked(PushType.PUSH_MARKETING, result!!)
                    resultSuccess(INoDisturbMoreSettingModel.WHAT_REFRESH, null)
                }
            }

            // A failed fetch is ignored, so the cached marketing value stays as it was and no
            // message is posted.
            override fun onError(errorCode: String, errorMessage: String) {

            }

        })
    }

    /**
     * Only the four listed types have a preference key; any other type leaves preferences
     * untouched.
     */
    private fun setChecked(pushType: PushType, checked: Boolean) {
        when(pushType) {
            PushType.PUSH_ALARM -> PreferencesUtil.set("nodisturb_switch_main_alarm", checked)
            PushType.PUSH_FAMILY -> PreferencesUtil.set("nodisturb_switch_family", checked)
            PushType.PUSH_NOTIFY -> PreferencesUtil.set("nodisturb_switch_notify", checked)
            PushType.PUSH_MARKETING -> PreferencesUtil.set("nodisturb_switch_other", checked)
            else -> {}
        }
    }

    override fun getNoDisturbMoreSettingList(): List<MenuBean> {
        val menuBeans : MutableList<List<IMenuBean>> = mutableListOf()
        // Both reads default to true when the key is unset.
        val isNormal = PreferencesUtil.getBoolean("nodisturb_switch_noraml", true)
        val isOther = PreferencesUtil.getBoolean("nodisturb_switch_other", true)

        val menuList : MutableList<IMenuBean> = mutableListOf()
        val bean = IMenuBean().apply {
            tag = INoDisturbMoreSettingModel.TAG_NORMAL
            title = MicroContext.getApplication().getString(R.string.thing_message_more_normal_push)
            // The stored flag picks the mode: true gives 17 and false gives 18. The second row
            // below uses 1 and 2 in the same way.
            switchMode = if (isNormal) 17 else 18
            target = ""
        }

        menuList.add(bean)

        val otherBean = IMenuBean().apply {
            tag = INoDisturbMoreSettingModel.TAG_OTHER
            title = MicroContext.getApplication().getString(R.string.thing_message_more_other_push)
            switchMode = if (isOther) 1 else 2
            target  = ""
        }

        menuList.add(otherBean)

        // The two rows form a single group before MenuUtils converts them.
        menuBeans.add(menuList)
        return MenuUtils.IMenuBeansChangeToMenuBeans(menuBeans)
    }

    override fun switchPushStatusByType(pushType: PushType,checked: Boolean) {
        // Skips the network call when the request matches the cached value for one of the four
        // known types. For example, PUSH_FAMILY with checked true and no stored key matches the
        // default true and returns at once. Any other type always reaches the service.
        if (pushType == PushType.PUSH_ALARM && checked == PreferencesUtil.getBoolean("nodisturb_switch_main_alarm", true) ||
            pushType == PushType.PUSH_FAMILY && checked == PreferencesUtil.getBoolean("nodisturb_switch_family", true) ||
            pushType == PushType.PUSH_NOTIFY && checked == PreferencesUtil.getBoolean("nodisturb_switch_notify", true) ||
            pushType == PushType.PUSH_MARKETING && checked == PreferencesUtil.getBoolean("nodisturb_switch_other", true)) {
            return
        }
        ThingHomeSdk.getPushInstance().setPushStatusByType(pushType, checked,
            object : IThingDataCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    // The requested value is cached rather than result, so once the call succeeds
                    // the preference follows what was asked for.
                    setChecked(pushType, checked)
                    resultSuccess(INoDisturbMoreSettingModel.WHAT_REFRESH,null)
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    // The cache is left unchanged on failure, so it still holds the last confirmed
                    // value.
                    resultError(INoDisturbMoreSettingModel.WHAT_ERROR,errorCode,errorMessage)
                }
            })
    }

    override fun onDestroy() {

    }
}
