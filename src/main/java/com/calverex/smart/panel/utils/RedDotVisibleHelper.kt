package com.calverex.smart.panel.utils

import com.alibaba.fastjson.JSON
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.user.api.IBaseUser
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.panel.constants.PreferenceConstants

/**
 * Whether the device page shows the red dot on its recommended-goods row: it does until the
 * signed-in user has opened that row for the device's product once (the product ids seen are kept
 * per user under PreferenceConstants.redDotShow).
 */
object RedDotVisibleHelper {
    private var devId: String = ""

    /** The device whose product the status is asked for. */
    fun setDeviceId(devId: String) {
        this.devId = devId
    }

    /** True while the current device's product has not been seen by the signed-in user. */
    val currentPidRedDotStatus: Boolean
        get() {
            val productId = ThingHomeSdk.getDataInstance().getDeviceBean(devId)?.productId
            if (productId.isNullOrEmpty()) return false
            val uid = PluginManager.service(IBaseUser::class.java)?.uid ?: ""
            val stored = PreferencesUtil.getString(PreferenceConstants.redDotShow, "")
            if (stored.isNullOrBlank()) return true
            val seen = try {
                JSON.parseObject(stored)?.getJSONArray(uid)
            } catch (e: RuntimeException) {
                null
            }
            return seen == null || !seen.contains(productId)
        }
}
