/*
 * Supplies a MicroService base for IPlugSceneConstructRouter in which each of the four launch
 * routes starts nothing and returns PlugSceneResponse.UNPROCESSED. A subclass overrides only the
 * routes it serves, and any route it leaves alone keeps returning UNPROCESSED to its caller.
 */
package com.calverex.smart.scene.edit.plug.api.construct

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.edit.plug.api.construct.bean.ConstructGuideRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.EffectivePeriodRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.IconStyleRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.SceneDetailRouter
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse

abstract class AbsPlugSceneConstructRouterService: MicroService(), IPlugSceneConstructRouter {

    /**
     * Context, the optional launcher and the period parameters are all ignored, so no result ever
     * reaches the launcher.
     */
    override fun launchEffectivePeriodActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        param: EffectivePeriodRouter
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * Icon style route: the color and icon in the parameter are not read here.
     */
    override fun launchIconStyleActivity(
        context: Context,
        param: IconStyleRouter
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    override fun launchConstructGuideActivity(
        context: Context,
        param: ConstructGuideRouter
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * Scene detail route, likewise a no-op here.
     */
    override fun launchSceneDetailActivity(
        context: Context,
        param: SceneDetailRouter
    ): PlugSceneResponse<Boolean> {
       return PlugSceneResponse.UNPROCESSED
    }
}
