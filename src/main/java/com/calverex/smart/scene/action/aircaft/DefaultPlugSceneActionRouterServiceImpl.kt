/*
 * Routes requests to open the scene-action editing screens. Each override unpacks the fields of
 * its router bean into the static launch helper of the matching activity, forwarding the context
 * and the optional result launcher, then returns PlugSceneResponse.PROCESSED. No override inspects
 * its parameters or the launch outcome, so the returned value never depends on whether a screen
 * opened.
 */
package com.calverex.smart.scene.action.aircaft

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.action.delay.DelayActivity
import com.calverex.smart.scene.action.linkage.ChooseLinkageActivity
import com.calverex.smart.scene.action.linkage.LinkageTypeListActivity
import com.calverex.smart.scene.action.push.MessagePushActivity
import com.calverex.smart.scene.edit.plug.api.action.DefaultPlugSceneActionRouterService
import com.calverex.smart.scene.edit.plug.api.action.bean.ChooseActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.DelayActionRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.LinkageTypeListRouter
import com.calverex.smart.scene.edit.plug.api.action.bean.MessagePushRouter
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse
import com.calverex.smart.thingmodule_annotation.ThingService

/**
 * The service key string is identical to the qualified name of the parent
 * DefaultPlugSceneActionRouterService class; renaming or moving that class leaves this string
 * unchanged.
 */
@ThingService("com.calverex.smart.scene.edit.plug.api.action.DefaultPlugSceneActionRouterService")
class DefaultPlugSceneActionRouterServiceImpl : DefaultPlugSceneActionRouterService() {


    /**
     * A null launcher is passed through as is, and the needClearRNCallbackOnBacking flag reaches
     * the activity unchanged.
     */
    override fun launchChooseLinkageActivity(
        context: Context, launcher: ActivityResultLauncher<Intent>?,
        param: ChooseActionRouter
    ): PlugSceneResponse<Boolean> {
        ChooseLinkageActivity.launchChooseLinkage(
            context, param.sceneType, launcher, param.checkedString,
            param.needClearRNCallbackOnBacking, param.isFromRn
        )
        return PlugSceneResponse.PROCESSED
    }

    override fun launchDelayActivity(
        context: Context, launcher: ActivityResultLauncher<Intent>?,
        param: DelayActionRouter
    ): PlugSceneResponse<Boolean> {
        // Argument order differs from the other helpers: the index comes before the launcher here,
        // and bizType is forwarded last.
        DelayActivity.launchDelay(
            context, param.index, launcher, param.delayAction,
            param.isFromRn, param.bizType
        )
        return PlugSceneResponse.PROCESSED

    }

    override fun launchLinkageTypeListActivity(
        context: Context, launcher: ActivityResultLauncher<Intent>?,
        param: LinkageTypeListRouter
    ): PlugSceneResponse<Boolean> {
        LinkageTypeListActivity.launchLinkAgeTypeList(
            context, launcher,
            param.rnCheckedActionArrayStr, param.rnSmartType, param.isFromRn
        )
        return PlugSceneResponse.PROCESSED
    }

    override fun launchMessagePushActivity(
        context: Context, launcher: ActivityResultLauncher<Intent>?,
        param: MessagePushRouter
    ): PlugSceneResponse<Boolean> {
        // Unlike the other helpers, no scene type or biz type is forwarded, only the checked list
        // and the isFromRn flag.
        MessagePushActivity.launchMessagePush(
            context, launcher, param.checkedList, param.isFromRn
        )
        return PlugSceneResponse.PROCESSED
    }


}
