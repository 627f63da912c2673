/*
 * Keeps a registry of before and after interceptors for each activation mode and builds an
 * interceptor chain from them on request. registerChain stores or replaces the pair for a mode,
 * and unRegisterChain removes it. getActiveUseCase returns null for a mode with no registration.
 * The map is a plain mutable map with no synchronization.
 */
package com.calverex.smart.activator.core.kit

import androidx.annotation.Keep
import com.calverex.smart.activator.core.kit.active.chains.AbsInterceptor
import com.calverex.smart.activator.core.kit.active.chains.IChain
import com.calverex.smart.activator.core.kit.active.chains.InterceptorChain
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.loge

@Keep
object ThingActivateConfigExt {

    /**
     * For every stored pair, at least one side is non-null, because registerChain rejects the case
     * where both are null.
     */
    private val chainMap = mutableMapOf<ThingDeviceActiveModeEnum, Pair<AbsInterceptor?, AbsInterceptor?>>()

    /**
     * Builds a new chain from the stored pair on each call rather than caching one.
     */
    internal fun getActiveUseCase(activeModeEnum: ThingDeviceActiveModeEnum): IChain? {
        val pair = chainMap[activeModeEnum] ?: return null

        return InterceptorChain.createChain(activeModeEnum, pair.first, pair.second)
    }

    /**
     * 注册一个interceptor，如果存在则替换
     * @param activeModeEnum
     * @param beforeInterceptor 注册在本次激活之前的interceptor
     * @param afterInterceptor 注册在本次激活之后的interceptor
     * beforeInterceptor和afterInterceptor同时为null时只打印错误日志，不注册
     */
    fun registerChain(
        activeModeEnum: ThingDeviceActiveModeEnum,
        beforeInterceptor: AbsInterceptor?,
        afterInterceptor: AbsInterceptor?
    ) {

        if (beforeInterceptor == null && afterInterceptor == null) {
            loge("beforeInterceptor and afterInterceptor both null！")
            return
        }

        chainMap[activeModeEnum] = Pair(beforeInterceptor, afterInterceptor)
    }

    /**
     * Removing a mode that was never registered has no effect.
     */
    fun unRegisterChain(activeModeEnum: ThingDeviceActiveModeEnum) {
        chainMap.remove(activeModeEnum)
    }
}
