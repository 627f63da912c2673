/*
 * Declares calls that open a recommendation detail, with or without an ActivityResultLauncher,
 * plus onDestroy for a possibly null activity. Each returns a PlugSceneResponse wrapping a
 * nullable Boolean.
 */
package com.calverex.smart.scene.list.plug.api.recommend

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.calverex.smart.scene.list.plug.api.recommend.bean.RecommendDetailRouter
import com.calverex.smart.scene.list.plug.api.servicehook.PlugSceneResponse

interface IPlugSceneRecommendRouter {

  /**
   * 跳转推荐详情
   */
  fun launchRecommendDetail(
    context: Context, param: RecommendDetailRouter
  ): PlugSceneResponse<Boolean?>

  /**
   * 跳转推荐详情(返回数据)
   */
  fun launchRecommendDetailForResult(
    context: Context, launcher: ActivityResultLauncher<Intent>? = null, param: RecommendDetailRouter
  ): PlugSceneResponse<Boolean?>

  /**
   * The activity is nullable, so implementations must handle a null one.
   */
  fun onDestroy(activity: Activity?): PlugSceneResponse<Boolean?>
}
