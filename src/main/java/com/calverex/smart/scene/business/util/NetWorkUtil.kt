package com.calverex.smart.scene.business.util

import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.api.MicroContext

/**
 * Whether the phone can reach the network now.
 */
object NetWorkUtil {

    /** True when a network is connected (the SDK's NetworkUtil check); false without one or without an app. */
    fun isNetWorkAvailable(): Boolean {
        val context = MicroContext.getApplication() ?: return false
        return NetworkUtil.networkAvailable(context)
    }
}
