package com.calverex.smart.scene.business.util

import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.business.service.RNRouterService
import com.calverex.smart.scene.business.service.SceneActionService
import com.calverex.smart.scene.business.service.SceneConditionService
import com.calverex.smart.scene.business.service.SceneConstructService
import com.calverex.smart.scene.business.service.SceneDeviceService
import com.calverex.smart.scene.business.service.SceneHomeService
import com.calverex.smart.scene.business.service.SceneLogService
import com.calverex.smart.scene.business.service.SceneRNRouterService
import com.calverex.smart.scene.business.service.SceneRecommendService
import com.calverex.smart.scene.business.service.SceneWidgetService

/**
 * Finds the scene modules' micro services (each registered under its abstract class's name).
 * Every lookup is null while the module that implements the service isn't registered.
 */
object MicroServiceUtil {

    private inline fun <reified T> find(): T? =
        MicroContext.findServiceByInterface<Any?>(T::class.java.name) as? T

    @JvmStatic
    fun getRnRouterService(): RNRouterService? = find()

    @JvmStatic
    fun getSceneRnRouterService(): SceneRNRouterService? = find()

    @JvmStatic
    fun getConstructService(): SceneConstructService? = find()

    @JvmStatic
    fun getConditionService(): SceneConditionService? = find()

    @JvmStatic
    fun getActionService(): SceneActionService? = find()

    @JvmStatic
    fun getDeviceService(): SceneDeviceService? = find()

    @JvmStatic
    fun getHomeService(): SceneHomeService? = find()

    @JvmStatic
    fun getLogService(): SceneLogService? = find()

    @JvmStatic
    fun getRecommendService(): SceneRecommendService? = find()

    @JvmStatic
    fun getWidgetService(): SceneWidgetService? = find()

    val rnRouterService: RNRouterService?
        @JvmName("rnRouterService") get() = getRnRouterService()

    val sceneRnRouterService: SceneRNRouterService?
        @JvmName("sceneRnRouterService") get() = getSceneRnRouterService()

    val constructService: SceneConstructService?
        @JvmName("constructService") get() = getConstructService()

    val conditionService: SceneConditionService?
        @JvmName("conditionService") get() = getConditionService()

    val homeService: SceneHomeService?
        @JvmName("homeService") get() = getHomeService()

    val logService: SceneLogService?
        @JvmName("logService") get() = getLogService()

    val recommendService: SceneRecommendService?
        @JvmName("recommendService") get() = getRecommendService()
}
