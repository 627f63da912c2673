package com.calverex.smart.scene.list.plug.api.log

import android.content.Context
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.list.plug.api.log.bean.LogDetailRouter
import com.calverex.smart.scene.list.plug.api.log.bean.SceneLogRouter
import com.calverex.smart.scene.list.plug.api.servicehook.PlugSceneResponse

/**
 * The scene log screens' own router, found under this class's name: every route answers
 * UNPROCESSED until the implementation overrides it.
 */
abstract class DefaultPlugSceneLogRouterService : MicroService(), IPlugSceneLogRouter {

    override fun goSceneLogActivity(
        context: Context,
        sceneLogRouter: SceneLogRouter
    ): PlugSceneResponse<Boolean> = PlugSceneResponse.UNPROCESSED

    override fun launchLogDetail(
        context: Context,
        logDetailRouter: LogDetailRouter
    ): PlugSceneResponse<Boolean> = PlugSceneResponse.UNPROCESSED
}
