package com.calverex.smart.scene.construct.zigbee

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultItemBean

/**
 * Checked actions are the same row when their action ids match.
 */
object SceneZigbeeValidateDialogDiff : DiffUtil.ItemCallback<ValidateSceneResultItemBean>() {
    override fun areItemsTheSame(oldItem: ValidateSceneResultItemBean, newItem: ValidateSceneResultItemBean): Boolean =
        oldItem.sceneAction.id() == newItem.sceneAction.id()

    override fun areContentsTheSame(oldItem: ValidateSceneResultItemBean, newItem: ValidateSceneResultItemBean): Boolean =
        oldItem == newItem
}
