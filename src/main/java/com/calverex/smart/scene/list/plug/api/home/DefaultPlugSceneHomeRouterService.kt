package com.calverex.smart.scene.list.plug.api.home

import android.content.Context
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.list.plug.api.home.bean.DeviceScenesRouter
import com.calverex.smart.scene.list.plug.api.servicehook.PlugSceneResponse

/**
 * The scene home's own router, found under this class's name: every route answers UNPROCESSED
 * until the implementation overrides it.
 */
abstract class DefaultPlugSceneHomeRouterService : MicroService(), IPlugSceneHomeRouter {

    override fun launchDeviceScenesActivity(
        context: Context,
        router: DeviceScenesRouter
    ): PlugSceneResponse<Boolean> = PlugSceneResponse.UNPROCESSED
}
