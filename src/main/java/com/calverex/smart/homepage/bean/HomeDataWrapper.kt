/*
 * Carries a home callback's outcome with its Activity; success marks a successful callback, and
 * errCode and errMsg hold failure details.
 */
package com.calverex.smart.homepage.bean

import android.app.Activity
import com.calverex.smart.home.sdk.bean.HomeBean

data class HomeDataWrapper(
    val activity: Activity,
    @Deprecated(message = "优先使用success字段，航母改造后homeBean会一直是null")
    var homeBean: HomeBean? = null,
    var success: Boolean = false, // 是否是回调成功的
    var errCode: String? = null,
    var errMsg: String? = null
)
