package com.calverex.smart.personal.center.plug

import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.thingmodule_annotation.ThingService

/** The personal centre's service: a cell's tab listener hears when the "Me" tab is entered or left. */
@ThingService("com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService")
class PlugPersonalCenterService : IPlugPersonalCenterService() {

    override fun registerTabChangeListener(listener: ITabChangeListener) =
        PersonalCenterTabListenerManager.registerTabChangeListener(listener)

    override fun unregisterTabChangeListener(listener: ITabChangeListener) =
        PersonalCenterTabListenerManager.unregisterTabChangeListener(listener)
}
