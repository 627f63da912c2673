/*
 * Handler whose logic runs at most once: the first handle or handleEx marks it executed, posts its
 * removal from AbsHomeCommonLogicService to the main looper, then runs run or runEx. Later calls
 * only return proceed().
 */
package com.calverex.smart.homepage.block

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.EventHandlerEx

abstract class OneShotBlock(private val name: String): EventHandlerEx {
    /**
     * Shared by handle and handleEx, so only the first call of either runs.
     */
    private var executed = false
    
    fun addToService() {
        serviceOf<AbsHomeCommonLogicService>()?.addEventHandler(name, this)
    }

    open fun run(param: Bundle?) {}

    open fun runEx(param: Any?) {}

    abstract fun proceed(): Boolean

    private fun schedule() {
        executed = true
        // 下一次主线程循环时从服务中移除自己
        Handler(Looper.getMainLooper()).run {
            // Until this posted removal runs, repeat calls reach the handler but stop at the
            // executed check.
            post {
                serviceOf<AbsHomeCommonLogicService>()?.removeEventHandler(name, this@OneShotBlock)
            }
        }
    }

    final override fun handle(param: Bundle?): Boolean {
        if (executed) {
            return proceed()
        }

        schedule()
        run(param);

        return proceed()
    }

    final override fun handleEx(param: Any?): Boolean {
        if (executed) {
            return proceed()
        }

        schedule()
        runEx(param);

        return proceed()
    }
}
