/*
 * Forwards a statistics event and its parameters to the StatService found through the service
 * manager, and does nothing when no such service is registered.
 */
package com.calverex.smart.panel.newota.utils

import com.calverex.smart.api.MicroContext
import com.calverex.smart.statapi.StatService

object StatUtil {
    fun setStatEvent(eventId:String?,params:Map<String?,String?>?) {
        val statService = MicroContext.getServiceManager().findServiceByInterface<StatService>(
            StatService::class.java.name)
        statService?.event(eventId, params)

    }
}
