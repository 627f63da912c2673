/*
 * Turns the choice of an action item in scene editing into one of three sealed navigation targets,
 * each holding the data its screen needs. Callers build a subclass, then call navigate with an
 * activity and the scene operation scheme, which shows a toast, opens an extension's jump URL, or
 * launches action creation.
 */
package com.calverex.smart.scene.construct.detail

import android.app.Activity
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.RouterManager
import com.calverex.smart.scene.business.util.SceneUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum

sealed class ActionItemNavigation {

    /**
     * resId is resolved with activity.getString, so it must be a string resource.
     */
    class NavigationToToast(val resId: Int) : ActionItemNavigation()

    class NavigationToCreateExtendAction(val actionItem: ActionItem) : ActionItemNavigation()

    class NavigationToCreateAction(
        val actionItem: ActionItem,
        val zigbeeDevId: String? = null,
    ) : ActionItemNavigation()

    companion object {
        private const val SCENE_DETAIL_TAG = "EditScene_CreateAction"
    }

    fun navigate(activity: Activity, operateSceneScheme: OperateSceneSchemeEnum) {
        when (this) {
            is NavigationToToast -> UIUtil.showToast(activity, activity.getString(this.resId))
            is NavigationToCreateExtendAction -> {
                val jumpUrl = this.actionItem.extendItem?.jumpUrl
                L.i(SCENE_DETAIL_TAG, "ExtendActionType: ${this.actionItem.actionType} jumpUrl is null? ${jumpUrl == null}")
                // With no extendItem or no jumpUrl, only the log line runs and nothing opens.
                if (jumpUrl != null) {
                    RouterManager.launchUrlInUnified(activity, jumpUrl)
                }
            }
            is NavigationToCreateAction -> {
                // zigbeeDevId, null by default, goes through as uniqueCode.
                SceneUtil.launchCreateAction(
                    this.actionItem.actionType,
                    activity,
                    uniqueCode = this.zigbeeDevId,
                    operateSchema = operateSceneScheme
                )
            }
        }
    }
}
