/*
 * Declares the four navigation routes of scene construction: effective period, icon style,
 * construct guide and single scene detail. Each route takes a Context and a route-specific
 * parameter bean and returns a PlugSceneResponse<Boolean>. Only the effective period route accepts
 * an ActivityResultLauncher, which defaults to null.
 */
package com.calverex.smart.scene.edit.plug.api.construct

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.calverex.smart.scene.edit.plug.api.construct.bean.ConstructGuideRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.EffectivePeriodRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.IconStyleRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.SceneDetailRouter
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse

/**
 * The MicroService bases in this package return UNPROCESSED from every route until a subclass
 * overrides it.
 */
interface IPlugSceneConstructRouter {

    // 生效周期
    fun launchEffectivePeriodActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        param: EffectivePeriodRouter
    ): PlugSceneResponse<Boolean>

    // 智能场景的icon style
    fun launchIconStyleActivity(
        context: Context,
        param: IconStyleRouter
    ): PlugSceneResponse<Boolean>

    // 构建引导页
    fun launchConstructGuideActivity(
        context: Context,
        param: ConstructGuideRouter
    ): PlugSceneResponse<Boolean>

    // 跳转单个场景详情
    fun launchSceneDetailActivity(
        context: Context,
        param: SceneDetailRouter
    ): PlugSceneResponse<Boolean>
}
