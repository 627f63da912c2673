package com.calverex.smart.call.module.api

import com.calverex.smart.api.MicroContext

/** Entry to the call center, which the app's call module registers as a service. */
object ThingCallSDK {

    /** The registered call center, or null when none runs in this app. */
    @JvmStatic
    fun getCallModelService(): IThingCallModule? =
        MicroContext.findServiceByInterface<IThingCallModule>(IThingCallModule::class.java.name)
}
