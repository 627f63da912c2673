/*
 * Routes recommend-detail launch requests from the plug scene list to RecommendDetailActivity, and
 * clears recommend dialogs when a host activity is destroyed. Both launch methods prefer the
 * string recommend id, passed with its utm rt id, over the numeric recommend id, passed with its
 * recommend scene. Every method returns PROCESSED.
 */
package com.calverex.smart.scene.recommend.aircaft

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.calverex.smart.scene.list.plug.api.recommend.DefaultPlugSceneRecommendRouterService
import com.calverex.smart.scene.list.plug.api.recommend.bean.RecommendDetailRouter
import com.calverex.smart.scene.list.plug.api.servicehook.PlugSceneResponse
import com.calverex.smart.scene.recommend.detail.RecommendDetailActivity
import com.calverex.smart.scene.recommend.dialog.RecommendDialogManager
import com.calverex.smart.thingmodule_annotation.ThingService

@ThingService("com.calverex.smart.scene.list.plug.api.recommend.DefaultPlugSceneRecommendRouterService")
class DefaultPlugSceneRecommendRouterServiceImpl : DefaultPlugSceneRecommendRouterService() {

    override fun launchRecommendDetail(
        context: Context,
        param: RecommendDetailRouter
    ): PlugSceneResponse<Boolean?> {
        // When recommendStringId is null, the else branch requires recommendId to be non-null;
        // otherwise the !! throws.
        if (param.recommendStringId != null) {
            RecommendDetailActivity.launchRecommendDetail(
                context, param.recommendStringId!!, param.utmRtId, param.source
            )
        } else {
            RecommendDetailActivity.launchRecommendDetail(
                context, param.recommendId!!, param.source, param.recommendScene
            )
        }
        return PlugSceneResponse.PROCESSED
    }

    override fun launchRecommendDetailForResult(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        param: RecommendDetailRouter
    ): PlugSceneResponse<Boolean?> {
        // Unlike launchRecommendDetail, nothing launches when both ids are null, yet PROCESSED is
        // still returned.
        if (param.recommendStringId != null) {
            RecommendDetailActivity.launchRecommendDetailForResult(
                context, launcher, param.recommendStringId, param.utmRtId, param.source
            )
        } else if (param.recommendId != null) {
            // This overload takes the launcher before the context, unlike the string-id call
            // above.
            RecommendDetailActivity.launchRecommendDetailForResult(
                launcher, context, param.recommendId!!, param.source, param.recommendScene
            )
        }
        return PlugSceneResponse.PROCESSED
    }

    override fun onDestroy(activity: Activity?): PlugSceneResponse<Boolean?> {
        // The activity argument is not used, so the shared dialog manager instance is destroyed
        // whichever activity ends.
        RecommendDialogManager.getInstance().onDestroy()
        return PlugSceneResponse.PROCESSED
    }
}
