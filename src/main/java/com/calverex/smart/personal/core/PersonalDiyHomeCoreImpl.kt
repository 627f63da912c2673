/*
 * Keeps the custom home feature's local state in two preference stores. PreferencesUtil holds the
 * device limit map as JSON text, plus the paid, home-user, add-device, light-shortcut and
 * force-close flags. ThingSecurityPreferenceGlobalUtil holds the red-dot read flag and the
 * new-guide flag. Mode and support checks read two app resources, open_diyHome and diyHomeMode. In
 * mode "2", support also depends on the stored paid or home-user flag, so updatePaid or
 * updateHomeUser must have run before isSupportDiyHome can return true in that mode.
 */
package com.calverex.smart.personal.core

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.api.MicroContext
import com.calverex.smart.personal.core.api.IPersonalDiyHomeCore

/**
 * 定制家API实现
 */
class PersonalDiyHomeCoreImpl: IPersonalDiyHomeCore {

    /**
     * 获取定制家设备限制
     */
    override fun getHomeDeviceLimit(): MutableMap<String, String>? {
        // Returns null when no limit has been stored. Otherwise it parses the JSON text written by
        // updateHomeDeviceLimit, and the safe cast turns a non-map result into null.
        return PreferencesUtil.getString("diyHome_device_limit", null)?.let {
            JSON.parseObject(it,MutableMap::class.java) as? MutableMap<String, String>
        }
    }

    /**
     * 查看定制家红点是否展示
     */
    override fun isDiyHomeRedDotShow(): Boolean {
        if(!isSupportDiyHome()){
            return false
        }
        // The dot stays visible until readDiyHomeRedDot has stored true under this key.
        return !ThingSecurityPreferenceGlobalUtil.getBoolean("diyHomeRedDotShow")
    }

    /**
     * 判断是否为定制模式
     */
    override fun isDiyMode(): Boolean {
        val diyHomeMode =
            MicroContext.getApplication().resources.getString(R.string.diyHomeMode)
        val openDiyHome = MicroContext.getApplication().resources.getBoolean(R.bool.open_diyHome)
        return if (openDiyHome) {
            // Modes "1" and "2" both count as custom mode here whatever the paid or home-user
            // state, unlike isSupportDiyHome. Any other string, such as "0" or "3", gives false.
            when(diyHomeMode){
                "0" -> false
                "1" -> true
                "2" -> true
                else -> false
            }
        } else {
            false
        }
    }

    /**
     * 本地是否支持定制家
     */
    override fun isSupportDiyHome(): Boolean {
        val diyHomeMode =
            MicroContext.getApplication().resources.getString(R.string.diyHomeMode)
        val openDiyHome = MicroContext.getApplication().resources.getBoolean(R.bool.open_diyHome)
        return if (openDiyHome) {
            // Example: with open_diyHome true and diyHomeMode "2", the result is true only if a
            // paid or home-user flag of true was stored earlier. With both flags false it returns
            // false, while isDiyMode still returns true.
            when(diyHomeMode){
                "0" -> false
                "1" -> true
                "2" -> isPaid() || isHomeUser()
                else -> false
            }
        } else {
            false
        }
    }

    /**
     * 阅读定制家红点
     */
    override fun readDiyHomeRedDot() {
        // Because of this guard, no read flag is written while the feature is unsupported, so a
        // user who gains support later still sees the dot.
        if(!isSupportDiyHome()){
            return
        }
        ThingSecurityPreferenceGlobalUtil.set(
            "diyHomeRedDotShow", true
        )
    }

    /**
     * 是不是拟用户
     */
    override fun isHomeUser(): Boolean {
        return PreferencesUtil.getBoolean("diyHome_home_user", false)
    }

    /**
     * 是不是付费用户
     */
    override fun isPaid(): Boolean {
        return PreferencesUtil.getBoolean("diyHome_is_paid", false)
    }

    /**
     * 更新最新的定制家状态是否添加设备到home中
     */
    override fun updateAddDeviceToHome(isAddDeviceToHome: Boolean) {
        PreferencesUtil.set("diyHome_add_device_to_home", isAddDeviceToHome)
    }

    /**
     * 更新定制家的开关
     */
    override fun updateDiyHomeSwitch(isOpen: Boolean) {
        // Stored inverted: passing true writes false under the force-close key.
        PreferencesUtil.set("home_diy_home_force_close", !isOpen)
    }

    /**
     * 更新定制家的设备限制
     */
    override fun updateHomeDeviceLimit(limit: MutableMap<String, String>) {
        // Serialized to JSON text so that getHomeDeviceLimit can parse it back; for example, a map
        // of "a" to "1" is stored as {"a":"1"}.
        PreferencesUtil.set("diyHome_device_limit", JSON.toJSON(limit).toString())
    }

    /**
     * 更新是否显示新手引导
     */
    override fun updateHomeNewGuide(isShow: Boolean) {
        // Written to the secure global store, unlike the other update methods except for the
        // red-dot flag.
        ThingSecurityPreferenceGlobalUtil.set("home_diy_home_new_guide", isShow)
    }

    /**
     * 更新是否是拟用户
     */
    override fun updateHomeUser(isHomeUser: Boolean) {
        PreferencesUtil.set("diyHome_home_user", isHomeUser)
    }

    /**
     * 更新最新的定制家状态是否是付费用户
     */
    override fun updatePaid(isPaid: Boolean) {
        PreferencesUtil.set("diyHome_is_paid", isPaid)
    }

    /**
     * 更新RoomLightShortcut
     */
    override fun updateRoomLightShortcut(isLightShortcut: Boolean) {
        PreferencesUtil.set("diyHome_room_light_shortcut", isLightShortcut)
    }
}
