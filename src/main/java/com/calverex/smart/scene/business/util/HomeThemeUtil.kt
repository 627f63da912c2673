package com.calverex.smart.scene.business.util

import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.theme.api.AbsHomeThemeService

/**
 * The home skin service for the scene pages; null while no home skin module is registered.
 */
object HomeThemeUtil {

    @JvmStatic
    fun getStyleService(): AbsHomeThemeService? =
        MicroContext.findServiceByInterface<AbsHomeThemeService>(AbsHomeThemeService::class.java.name)
}
