/*
 * Opens scene-construction screens for the plug routing layer: each launch method hands its router
 * bean's fields to the matching activity's launcher and returns PlugSceneResponse.PROCESSED. Only
 * the scene-detail path has logic. For the "ai_smart" business type with a scene id, it first
 * looks the scene up through SceneRepository in a coroutine on the application scope. Then, on the
 * main thread, it either opens the detail page or shows a not-exists dialog. RouterEntryPoint is
 * how this class, which has no injected constructor or fields, reaches those singleton-component
 * bindings.
 */
package com.calverex.smart.scene.construct.aircaft

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.resolveActivity
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.detail.SceneDetailActivity
import com.calverex.smart.scene.construct.extension.EffectivePeriodActivity
import com.calverex.smart.scene.construct.extension.IconStyleActivity
import com.calverex.smart.scene.construct.guide.ConstructGuideActivity
import com.calverex.smart.scene.core.di.ApplicationScope
import com.calverex.smart.scene.edit.plug.api.construct.DefaultPlugSceneConstructRouterService
import com.calverex.smart.scene.edit.plug.api.construct.bean.ConstructGuideRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.EffectivePeriodRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.IconStyleRouter
import com.calverex.smart.scene.edit.plug.api.construct.bean.SceneDetailRouter
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse
import com.calverex.smart.scene.repository.api.SceneRepository
import com.calverex.smart.thingmodule_annotation.ThingService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ThingService("com.calverex.smart.scene.edit.plug.api.construct.DefaultPlugSceneConstructRouterService")
class DefaultPlugSceneConstructRouterServiceImpl : DefaultPlugSceneConstructRouterService() {
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface RouterEntryPoint {
        /**
         * The qualifier picks the ApplicationScope-bound CoroutineScope, so the lookup below runs
         * on that scope and not on any scope of the calling screen; that is why the activity's
         * state is checked again before navigating.
         */
        @get:ApplicationScope
        val applicationScope: CoroutineScope

        val sceneRepository: SceneRepository
    }

    override fun launchConstructGuideActivity(
        context: Context,
        param: ConstructGuideRouter
    ): PlugSceneResponse<Boolean> {
        ConstructGuideActivity.launchConstructGuide(
            context = context,
            bundle = param.bundle,
        )
        return PlugSceneResponse.PROCESSED
    }

    override fun launchEffectivePeriodActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        param: EffectivePeriodRouter
    ): PlugSceneResponse<Boolean> {
        // launcher may be null and is passed through as is, so how the chosen period comes back is
        // up to EffectivePeriodActivity.
        EffectivePeriodActivity.launchEffectivePeriodActivity(
            context = context, 
            precondition = param.preConditionString, 
            isFromRn = param.isFromRn,
            activityResultLauncher = launcher
        )
        return PlugSceneResponse.PROCESSED
    }

    override fun launchIconStyleActivity(
        context: Context,
        param: IconStyleRouter
    ): PlugSceneResponse<Boolean> {
        IconStyleActivity.launchIconStyleActivity(
            context = context, 
            color = param.color, 
            icon = param.icon, 
            isFromRn = param.isFromRn,
        )
        return PlugSceneResponse.PROCESSED
    }

    override fun launchSceneDetailActivity(
        context: Context,
        param: SceneDetailRouter
    ): PlugSceneResponse<Boolean> {
        // For example, bizType "ai_smart" with sceneId "s1" takes the async check, while
        // "ai_smart" with a null sceneId, or any other bizType, opens the detail page directly.
        val isAiScene = param.bizType == "ai_smart"
        // Resolved from the context's application on every call, before the branch, though only
        // the async branch reads it.
        val point = EntryPointAccessors.fromApplication(context, RouterEntryPoint::class.java)
        if (!isAiScene || param.sceneId == null) {
            SceneDetailActivity.launchSceneDetail(
                context = context,
                sceneId = param.sceneId,
                source = param.source,
                param = param.param,
                bizType = param.bizType,
                bizAction = param.bizAction,
            )
        } else {
            // AI scenes are checked for existence before the detail page is opened
            point.applicationScope.launch {
                // Reached only when sceneId was non-null at the check above; the scene is looked
                // up under the current relation id from RelationUtil.
                val s = point.sceneRepository.getSceneDetail(RelationUtil.getRelationId(), param.sceneId!!, true)
                if (s != null) {
                    checkAndGotoSceneDetail(context, param)
                } else {
                    showSceneNotExists(context)
                }
            }
        }

        // Returned at once, before the async lookup ends, so the caller cannot tell whether the
        // page was opened or the dialog shown.
        return PlugSceneResponse.PROCESSED
    }

    private suspend fun checkAndGotoSceneDetail(
        context: Context,
        router: SceneDetailRouter
    ) {
        withContext(Dispatchers.Main) {
            // Compared with != true so that a context that resolves to no activity (null) still
            // passes: null != true is true, and the page opens; only a resolved activity that is
            // finishing or destroyed blocks it.
            if (context.resolveActivity()?.isFinishing != true
                && context.resolveActivity()?.isDestroyed != true
            ) {
                SceneDetailActivity.launchSceneDetail(
                    context = context,
                    sceneId = router.sceneId,
                    source = router.source,
                    param = router.param,
                    bizType = router.bizType,
                    bizAction = router.bizAction,
                )
            } else {
                // The request is dropped here with just a log line; nothing is reported back to
                // the caller.
                L.e(
                    "launchSceneDetailActivity",
                    "Activity: ${context.resolveActivity()?.javaClass?.simpleName} is finishing or destroyed."
                )
            }
        }
    }

    private suspend fun showSceneNotExists(
        context: Context
    ) {
        // Moved to Main so the dialog is built on the UI thread, whatever dispatcher the
        // application scope uses.
        withContext(Dispatchers.Main) {
            UIUtil.showTintDialog(
                context = context,
                content = context.getString(com.calverex.smart.scene.construct.R.string.scene_not_exist)
            )
        }
    }
}
