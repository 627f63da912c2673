package com.calverex.smart.personal.center.plug

import com.calverex.smart.api.MicroContext
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.homepage.exposure.api.AbsPageCountService

/** Finds the services the personal centre leans on; null while a service's module is not registered. */
internal object PlugHelper {
    fun createHomeThemeService(): AbsHomeThemeService? =
        MicroContext.findServiceByInterface<AbsHomeThemeService>(AbsHomeThemeService::class.java.name)

    fun createPageCountService(): AbsPageCountService? =
        MicroContext.findServiceByInterface<AbsPageCountService>(AbsPageCountService::class.java.name)
}
