/*
 * Logging helpers that send each message through GZLWrapper.log with a LogType level and with the
 * tag prefixed by "=GZL=" and a space. The error and info forms can also take a throwable, while
 * the debug, verbose and warning forms depend on the OPEN switch.
 */
package com.zenlanex.smart.gzlminiapp.core.api.utils

import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.LogType

/**
 * 日志打印工具类
 */
object GZLLog {

    const val PLUGIN_TAG = "api"
    const val PLUGIN_CALL_TAG = "api --> "
    const val PLUGIN_RES_TAG = "api <-- "
    const val LAUNCH_TAG = "launch step"
    const val EVENT_TAG = "event"
    private const val OPEN = true
    private const val TAG = "=GZL="

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, t: Throwable? = null) {
        // With a throwable, its toString is appended to the message after a comma; @JvmOverloads
        // also gives Java callers a two-argument form.
        if (t == null) {
            GZLWrapper.log(LogType.E, "$TAG $tag", msg)
        } else {
            GZLWrapper.log(LogType.E, "$TAG $tag", "$msg,$t")
        }
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, msg: String?, t: Throwable? = null) {
        if (t == null) {
            GZLWrapper.log(LogType.I, "$TAG $tag", msg)
        } else {
            GZLWrapper.log(LogType.I, "$TAG $tag", "$msg,$t")
        }
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        // OPEN is a compile-time true constant, so d, v and w always log; e and i do not check it
        // at all.
        if (!OPEN) {
            return
        }
        GZLWrapper.log(LogType.D, "$TAG $tag", msg)
    }

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        if (!OPEN) {
            return
        }
        GZLWrapper.log(LogType.V, "$TAG $tag", msg)
    }

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        if (!OPEN) {
            return
        }
        GZLWrapper.log(LogType.W, "$TAG $tag", msg)
    }

}
