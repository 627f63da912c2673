package com.calverex.smart.scene.action.linkage

import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.api.IThingSceneBusinessService

/** The scene business service, as MicroContext hands it out; null while it isn't registered. */
internal fun createSceneBizService(): IThingSceneBusinessService? =
    MicroContext.findServiceByInterface<IThingSceneBusinessService>(IThingSceneBusinessService::class.java.name)
