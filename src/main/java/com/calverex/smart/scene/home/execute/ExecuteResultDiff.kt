package com.calverex.smart.scene.home.execute

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.execute.model.ActionExecuteResult

/**
 * Rows of the run result: the same action (by its id) is the same row; a changed status redraws it.
 */
object ExecuteResultDiff : DiffUtil.ItemCallback<ActionExecuteResult>() {
    override fun areItemsTheSame(oldItem: ActionExecuteResult, newItem: ActionExecuteResult): Boolean =
        oldItem.action.id == newItem.action.id

    override fun areContentsTheSame(oldItem: ActionExecuteResult, newItem: ActionExecuteResult): Boolean =
        oldItem == newItem
}
