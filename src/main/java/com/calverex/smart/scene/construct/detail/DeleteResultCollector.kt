/*
 * Handles the result of a scene delete request. Each emission first reports a delete panel action
 * for the current NormalScene, passing whether the delete succeeded. On success it runs the
 * success steps and closes the page. On failure it shows the error message as a toast.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.business.service.SceneEventAction
import com.calverex.smart.scene.business.service.sceneDelete
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.R
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.rn.RNCallbackActionEnum
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import kotlinx.coroutines.flow.FlowCollector

/**
 * 场景删除结果回收器。
 * 成功后通知本地删除、上报事件并回调 RN，再关闭页面。
 */
class DeleteResultCollector(
    private val activity: SceneDetailActivity
) : FlowCollector<Result<Boolean>> {
    /**
     * Success means value.data is exactly true, and any other value takes the failure branch. A
     * toast appears only for a Result.Error whose exception has a non-null message.
     */
    override suspend fun emit(value: Result<Boolean>) {
        (activity.viewModel.sceneDetail.value as? NormalScene)?.let { scene ->
            activity.sendScenePanelAction(scene, SceneEventAction.SCENE_EVENT_TYPE_DELETE.action, value.data == true)
        }
        if (value.data == true) {
            sceneDelete(activity, activity.sceneId)
            UIUtil.showToast(
                activity,
                activity.getString(R.string.thing_del_scene_succ),
                ThingCommonToastStyleEnum.SUCCESS
            )
            activity.viewModel.rnSaveCallback(
                activity.sceneId,
                RNCallbackActionEnum.TYPE_DELETE_SCENE
            )
            // Finishing comes last, so sceneDelete, the toast and the RN callback all run against
            // a live activity.
            activity.finish()
        } else if (value is Result.Error) {
            value.exception.message?.let { msg ->
                UIUtil.showToast(activity, msg, ThingCommonToastStyleEnum.ERROR)
            }
        }
    }
}
