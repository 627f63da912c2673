/*
 * Declares, as an abstract MicroService, the contract other code uses to open scene screens and to
 * hand a NormalScene, a SceneCondition, one SceneAction or a list of them to an implementation.
 * Every member is abstract, so callers depend only on these signatures and all behaviour comes
 * from a concrete subclass. The four update methods share an optional request code that defaults
 * to null. getEditScene may return null, so callers must handle a missing scene. Three launchers
 * keep a deprecated overload next to a newer one that takes one more argument.
 */
package com.calverex.smart.scene.business.service

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher

import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.rn.WithoutGatewayParamBean

import java.io.Serializable

abstract class SceneConstructService : MicroService() {
    /**
     * Kept for older callers; the replacement the IDE offers is the five-argument overload below,
     * which adds bizAction.
     */
    @Deprecated(message = "Obsolete api", replaceWith = ReplaceWith("launchBizSceneDetailActivity(context, source, sceneId, bizType, bizAction)"))
    abstract fun launchBizSceneDetailActivity(context: Context, source: String?, sceneId: String?, bizType:String?)

    abstract fun launchBizSceneDetailActivity(context: Context, source: String?, sceneId: String?, bizType:String?, bizAction:String?)
    /**
     * Defaults written on these abstract members hold for every implementation, because Kotlin
     * does not let an override declare its own defaults; an omitted requestCode reaches the
     * implementation as null.
     */
    abstract fun updateEditScene(context: Context, normalScene: NormalScene, requestCode: Int? = null)

    abstract fun updateEditSceneCondition(context: Context, sceneCondition: SceneCondition, requestCode: Int? = null)

    abstract fun updateEditSceneAction(context: Context, sceneActions: SceneAction, requestCode: Int? = null)

    abstract fun updateEditSceneActions(
        context: Context,
        sceneActions: List<SceneAction>,
        requestCode: Int? = null
    )

    abstract fun getEditScene(context: Context): NormalScene?

    @Deprecated(message = "Obsolete api", replaceWith = ReplaceWith("launchConstructGuideActivity(context, bundle)"))
    abstract fun launchConstructGuideActivity(context: Context)
    abstract fun launchConstructGuideActivity(context: Context, bundle: Bundle?)

    /**
     * A call that passes only context, sceneId, source or param matches both overloads, and Kotlin
     * picks this deprecated one because it leaves fewer defaults unfilled. A requestCode must be
     * passed to reach the newer overload.
     */
    @Deprecated(message = "Obsolete api", replaceWith = ReplaceWith("launchSceneDetailActivity(context, sceneId, source, param, requestCode)"))
    abstract fun launchSceneDetailActivity(
        context: Context,
        sceneId: String? = null,
        source: String? = null,
        param: Serializable? = null,
    )
    abstract fun launchSceneDetailActivity(
        context: Context,
        sceneId: String? = null,
        source: String? = null,
        param: Serializable? = null,
        requestCode: Int? = null
    )

    abstract fun launchIconStyleActivity(
        context: Context,
        sceneId: String?,
        source: String?,
        isFromPanel: Boolean = false
    )

    /**
     * Unlike launchIconStyleActivity, isFromPanel has no default here, and the caller may supply
     * its own result launcher.
     */
    abstract fun launchEffectivePeriodActivity(
        context: Context,
        sceneId: String?,
        isFromPanel: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>? = null
    )

    abstract fun getInfraredExt(context: Context, deviceId: String): String
    abstract fun clearActionInDevWithoutGateway(context: Context, params: WithoutGatewayParamBean): Boolean
}
