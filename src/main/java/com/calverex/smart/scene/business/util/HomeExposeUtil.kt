package com.calverex.smart.scene.business.util

import com.calverex.smart.api.MicroContext
import com.calverex.smart.homepage.exposure.api.AbsPageCountService

/**
 * The home page timing service for the scene tab (its process "Scene" runs from the tab's first
 * request to the first drawn list item); null while no exposure module is registered.
 */
object HomeExposeUtil {

    @JvmStatic
    fun getPageCountService(): AbsPageCountService? =
        MicroContext.findServiceByInterface<AbsPageCountService>(AbsPageCountService::class.java.name)

    val pageCountService: AbsPageCountService?
        @JvmName("pageCountService") get() = getPageCountService()
}
