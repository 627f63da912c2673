/*
 * Implements the scene action service by turning each launch request into a router bean and
 * handing it to one shared IPlugSceneActionRouter, along with the caller's context and optional
 * result launcher. The class keeps no state beyond that router. The launcher is passed through
 * unchanged, so results go back to whoever registered it.
 */
package com.calverex.smart.scene.action.service

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.business.service.SceneActionService
import com.calverex.smart.scene.edit.plug.api.action.IPlugSceneActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.ChooseActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.DelayActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.LinkageTypeListRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.MessagePushRouter
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.SceneType
import com.calverex.smart.thingmodule_annotation.ThingService

/**
 * The annotation names the full class name of SceneActionService, the base type this class
 * extends.
 */
@ThingService("com.calverex.smart.scene.business.service.SceneActionService")
class SceneActionServiceImpl : SceneActionService() {

    /**
     * Intermediary for the selected actions page
     */
    private val mPlugSceneActionRouter: IPlugSceneActionRouter by lazy {
        // Built when a launch method first uses it, then reused for every later launch from this
        // instance.
        IPlugSceneActionRouter()
    }

    override fun launchLinkageTypeListActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        uuid: String?,
        sceneType: SceneType?,
        isEdit: Boolean
    ) {
        // The bean takes uuid before sceneType, the reverse of this method's parameter order, so
        // the arguments are positional to the LinkageTypeListRouter constructor.
        val bean = LinkageTypeListRouter(uuid, sceneType, isEdit)
        mPlugSceneActionRouter.launchLinkageTypeListActivity(context, launcher, bean)
    }


    override fun launchChooseLinkageActivity(
        context: Context,
        sceneType: SceneType,
        launcher: ActivityResultLauncher<Intent>?,
        uuid: String?,
        isEdit: Boolean,
        supportAllGroup: Boolean
    ) {
        // Here sceneType is non-null, unlike in the linkage-type launch, so the choose page always
        // receives a scene type.
        val bean = ChooseActionRouter(sceneType, uuid, isEdit, supportAllGroup)
        mPlugSceneActionRouter.launchChooseLinkageActivity(context, launcher, bean)
    }

    override fun launchDelayActivity(
        context: Context,
        repeatMode: Int?,
        launcher: ActivityResultLauncher<Intent>?,
        action: SceneAction?,
        isEdit: Boolean,
        position: Int?
    ) {
        // position may be null; the five-argument overload below always passes null for it.
        val bean = DelayActionRouter(repeatMode, action, isEdit, position)
        mPlugSceneActionRouter.launchDelayActivity(context, launcher, bean)
    }

    override fun launchDelayActivity(
        context: Context,
        repeatMode: Int?,
        launcher: ActivityResultLauncher<Intent>?,
        action: SceneAction?,
        isEdit: Boolean
    ) {
        // Delegates with a null position, so callers without a list index build the same bean as
        // the six-argument form.
        launchDelayActivity(context, repeatMode, launcher, action, isEdit, null)
    }

    override fun launchMessagePushActivity(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        adviceIds: Array<String>?,
        isEdit: Boolean
    ) {
        // adviceIds may be null and goes into the bean as given.
        val bean = MessagePushRouter(adviceIds, isEdit)
        mPlugSceneActionRouter.launchMessagePushActivity(context, launcher, bean)
    }
}
