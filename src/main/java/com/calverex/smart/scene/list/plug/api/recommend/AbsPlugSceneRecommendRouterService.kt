/*
 * Provides a recommendation router service whose three methods, the two detail launches and
 * onDestroy, each return PlugSceneResponse.UNPROCESSED without reading their arguments. Being
 * abstract, it must be subclassed, and a subclass keeps this UNPROCESSED reply for any method it
 * does not override.
 */
package com.calverex.smart.scene.list.plug.api.recommend

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.list.plug.api.recommend.bean.RecommendDetailRouter
import com.calverex.smart.scene.list.plug.api.servicehook.PlugSceneResponse

abstract class AbsPlugSceneRecommendRouterService : MicroService(), IPlugSceneRecommendRouter {

  override fun launchRecommendDetail(
    context: Context, param: RecommendDetailRouter
  ): PlugSceneResponse<Boolean?> {
    return PlugSceneResponse.UNPROCESSED
  }

  override fun launchRecommendDetailForResult(
    context: Context,
    launcher: ActivityResultLauncher<Intent>?,
    param: RecommendDetailRouter
  ): PlugSceneResponse<Boolean?> {
    // The launcher is never used, so a null launcher gets the same UNPROCESSED reply.
    return PlugSceneResponse.UNPROCESSED
  }

  override fun onDestroy(activity: Activity?): PlugSceneResponse<Boolean?> {
    return PlugSceneResponse.UNPROCESSED
  }
}
