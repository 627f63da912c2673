package com.calverex.smart.scene.record.exception

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.log.LogDetail

/**
 * Steps of an action's execution are the same step when their detail ids match.
 */
internal object ExceptionDetailDiff : DiffUtil.ItemCallback<LogDetail>() {
    override fun areItemsTheSame(oldItem: LogDetail, newItem: LogDetail): Boolean =
        oldItem.detailId == newItem.detailId

    override fun areContentsTheSame(oldItem: LogDetail, newItem: LogDetail): Boolean =
        oldItem == newItem
}
