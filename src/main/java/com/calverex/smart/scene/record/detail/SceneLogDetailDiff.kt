package com.calverex.smart.scene.record.detail

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.log.ExecuteLogDetail

/**
 * Action entries of a run are the same entry when their action ids match.
 */
internal object SceneLogDetailDiff : DiffUtil.ItemCallback<ExecuteLogDetail>() {
    override fun areItemsTheSame(oldItem: ExecuteLogDetail, newItem: ExecuteLogDetail): Boolean =
        oldItem.actionId == newItem.actionId

    override fun areContentsTheSame(oldItem: ExecuteLogDetail, newItem: ExecuteLogDetail): Boolean =
        oldItem == newItem
}
