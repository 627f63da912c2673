package com.calverex.smart.scene.business.util

import com.calverex.smart.api.MicroContext
import com.calverex.smart.statapi.StatService

/**
 * Hands the scene screens the app's statistics service; null while none is registered.
 */
object AnalysisServiceProvider {
    @JvmStatic
    fun create(): StatService? =
        MicroContext.findServiceNullable<Any?>(StatService::class.java.name) as? StatService
}
