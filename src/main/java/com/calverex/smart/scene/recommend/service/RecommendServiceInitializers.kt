package com.calverex.smart.scene.recommend.service

import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.service.SceneRecommendExposureService
import com.calverex.smart.scene.list.plug.api.recommend.DefaultPlugSceneRecommendRouterService
import com.calverex.smart.scene.list.plug.api.recommend.IPlugSceneRecommendRouter

/**
 * The router the recommend service opens recommendations through: the registered recommend router
 * service. Throws when none is registered, as recommendations can't be opened without it.
 */
@Suppress("FunctionName")
internal fun PlugSceneRecommendRouterInitializer(): IPlugSceneRecommendRouter =
    MicroContext.findServiceByInterface<DefaultPlugSceneRecommendRouterService>(
        DefaultPlugSceneRecommendRouterService::class.java.name
    ) ?: throw IllegalStateException("no DefaultPlugSceneRecommendRouterService registered")

/** The recommendation exposure service, or null when none is registered. */
@Suppress("FunctionName")
internal fun SceneRecommendExposureServiceInitializer(): SceneRecommendExposureService? =
    MicroContext.findServiceByInterface(SceneRecommendExposureService::class.java.name)
