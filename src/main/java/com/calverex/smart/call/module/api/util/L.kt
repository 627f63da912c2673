package com.calverex.smart.call.module.api.util

import com.calverex.smart.android.common.utils.L as CommonL

/** The call module's log. */
object L {
    @JvmStatic
    fun d(tag: String, msg: String) = CommonL.d(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = CommonL.i(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = CommonL.w(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = CommonL.e(tag, msg)
}
