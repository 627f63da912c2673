package com.calverex.smart.scene.record.service

import android.content.Context
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.service.SceneLogService
import com.calverex.smart.scene.list.plug.api.log.DefaultPlugSceneLogRouterService
import com.calverex.smart.scene.list.plug.api.log.IPlugSceneLogRouter
import com.calverex.smart.scene.list.plug.api.log.bean.LogDetailRouter
import com.calverex.smart.scene.list.plug.api.log.bean.SceneLogRouter
import com.calverex.smart.thingmodule_annotation.ThingService

/**
 * The scene log service the other parts reach (scene_log_list, executeFail, the scene home's log
 * entry): it opens the log screens through the registered scene log router.
 */
@ThingService("com.calverex.smart.scene.business.service.SceneLogService")
class SceneLogServiceImpl : SceneLogService() {

    private val mPlugSceneLogRouter: IPlugSceneLogRouter? by lazy {
        MicroContext.findServiceByInterface<DefaultPlugSceneLogRouterService>(
            DefaultPlugSceneLogRouterService::class.java.name
        )
    }

    override fun goSceneLogActivity(context: Context) {
        mPlugSceneLogRouter?.goSceneLogActivity(context, SceneLogRouter())
    }

    override fun launchLogDetail(context: Context, id: String) {
        mPlugSceneLogRouter?.launchLogDetail(context, LogDetailRouter(id))
    }
}
