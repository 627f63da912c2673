package com.calverex.smart.device_detail.utils

import android.content.Context
import com.belnovia.belnovia.business.login.CheckLoginUtil
import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.user.api.IThingUserAggregationPlugin

/**
 * Whether the one using the device settings is a guest (no account signed in to the smart-home
 * cloud), and where a guest goes instead: the sign-in page.
 */
object LoginUtil {

    @JvmStatic
    fun isGuest(): Boolean {
        val user = PluginManager.service(IThingUserAggregationPlugin::class.java)?.userCoreManager
        return user == null || !user.isLogin
    }

    @JvmStatic
    fun gotoGuestInfo(context: Context?) {
        if (context != null) CheckLoginUtil.checkLogin(context)
    }
}
