/*
 * Routes scene-log requests to screens. The list route opens SceneLogsActivity using only the
 * context and ignores its param. The detail route passes the param's eventId to
 * SceneLogDetailActivity.
 */
package com.calverex.smart.scene.record.aircaft

import android.content.Context
import com.calverex.smart.scene.list.plug.api.log.DefaultPlugSceneLogRouterService
import com.calverex.smart.scene.list.plug.api.log.bean.LogDetailRouter
import com.calverex.smart.scene.list.plug.api.log.bean.SceneLogRouter
import com.calverex.smart.scene.list.plug.api.servicehook.PlugSceneResponse
import com.calverex.smart.scene.record.detail.SceneLogDetailActivity
import com.calverex.smart.scene.record.list.SceneLogsActivity
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService("com.calverex.smart.scene.list.plug.api.log.DefaultPlugSceneLogRouterService")
class DefaultPlugSceneLogRouterServiceImpl : DefaultPlugSceneLogRouterService() {

    override fun goSceneLogActivity(
        context: Context,
        param: SceneLogRouter
    ): PlugSceneResponse<Boolean> {
        SceneLogsActivity.launchSceneLogs(context)
        // PROCESSED is returned as soon as the launch call returns, with no check of its outcome.
        return PlugSceneResponse.PROCESSED
    }

    override fun launchLogDetail(
        context: Context,
        param: LogDetailRouter
    ): PlugSceneResponse<Boolean> {
        SceneLogDetailActivity.launchLogDetail(context, param.eventId)
        return PlugSceneResponse.PROCESSED
    }

}
