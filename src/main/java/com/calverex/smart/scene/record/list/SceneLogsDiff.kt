/*
 * Tells ListAdapter how rows in two submitted lists correspond. Messages match on type plus
 * eventId, while any two day headers, or any two load-more footers, count as the same row. A
 * changed date or load status is therefore seen as a content change, and the existing row is
 * rebound in place.
 */
package com.calverex.smart.scene.record.list

import androidx.recyclerview.widget.DiffUtil

internal object SceneLogsDiff : DiffUtil.ItemCallback<LogStatus>() {
    override fun areItemsTheSame(oldItem: LogStatus, newItem: LogStatus): Boolean {
        return if (newItem.type == LogType.TYPE_DAY.value) {
            oldItem.type == newItem.type
        } else if (newItem.type == LogType.TYPE_LOAD_MORE.value) {
            oldItem.type == newItem.type
        } else {
            oldItem.type == newItem.type
                    && oldItem.eventId == newItem.eventId
        }
    }

    /**
     * Each row kind is compared only on its own fields; for messages, a flipped isCollapse counts
     * as a change, so the row is rebound and its detail text opens or closes.
     */
    override fun areContentsTheSame(oldItem: LogStatus, newItem: LogStatus): Boolean {
        return if (newItem.type == LogType.TYPE_DAY.value) {
            oldItem.day == newItem.day
                    && oldItem.month == newItem.month
                    && oldItem.weekend == newItem.weekend
        } else if (newItem.type == LogType.TYPE_LOAD_MORE.value) {
            oldItem.loadMoreStatus == newItem.loadMoreStatus
        } else {
            oldItem.executeMessage == newItem.executeMessage
                    && oldItem.date == newItem.date
                    && oldItem.execResultMsg == newItem.execResultMsg
                    && newItem.actionExecuteLogs == oldItem.actionExecuteLogs
                    && oldItem.isCollapse == newItem.isCollapse
                    && oldItem.isLastData == newItem.isLastData
        }
    }
}
