/*
 * Shows scene execution logs in a RecyclerView with three row kinds, chosen by each LogStatus's
 * type value: day headers, message rows and a load-more footer. submitList rewrites the incoming
 * list so that a day header comes before each message that starts a new day and month. It then
 * hands the result to ListAdapter, which diffs it with SceneLogsDiff. getItemViewType returns the
 * type field directly, onCreateViewHolder inflates the matching layout, and onBindViewHolder works
 * out each message row's timeline lines from its neighbours.
 */
package com.calverex.smart.scene.record.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.record.databinding.SceneLogsItemDayBinding
import com.calverex.smart.scene.record.databinding.SceneLogsItemLoadmoreBinding
import com.calverex.smart.scene.record.databinding.SceneLogsItemReportBinding

internal class SceneLogsAdapter(
    private val mOnClickListener: SceneLogItemClickListener
) : ListAdapter<LogStatus, RecyclerView.ViewHolder>(SceneLogsDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (getItemViewType(position)) {
            LogType.TYPE_DAY.value -> {
                (holder as SceneLogsDayViewHolder).binding(item)
            }

            LogType.TYPE_MESSAGE.value -> {
                // True when there is no next row or the next row is not a message; for example,
                // the last message of a day followed by the next day's header gives true, so that
                // row draws no bottom line.
                val isLastData = position == itemCount - 1 || (position + 1 < itemCount && getItem(
                    position + 1
                ).type != LogType.TYPE_MESSAGE.value)
                // A message directly under its day header is the first of that day, so its top
                // line is hidden; the view holder receives the negation of each of these two
                // flags.
                val showTopLine =
                    position > 0 && getItem(position - 1).type == LogType.TYPE_DAY.value
                (holder as SceneLogsReportViewHolder).binding(
                    item,
                    !showTopLine,
                    !isLastData,
                    mOnClickListener
                )
            }

            LogType.TYPE_LOAD_MORE.value -> {
                (holder as SceneLogsLoadMoreViewHolder).binding(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == LogType.TYPE_DAY.value) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SceneLogsItemDayBinding.inflate(inflater, parent, false)
            SceneLogsDayViewHolder(binding)
        } else if (viewType == LogType.TYPE_MESSAGE.value) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SceneLogsItemReportBinding.inflate(inflater, parent, false)
            SceneLogsReportViewHolder(binding)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding = SceneLogsItemLoadmoreBinding.inflate(inflater, parent, false)
            SceneLogsLoadMoreViewHolder(binding)
        }
    }

    /**
     * Inserts a day header item before each message that starts a new day.
     */
    override fun submitList(list: List<LogStatus>?) {
        if (list == null) {
            super.submitList(list)
            return
        }
        // This changes only when a header is inserted, so each message is compared with the last
        // header's day and month rather than with the previous message, and non-message items
        // leave it untouched. For example, messages dated 3 May, 3 May and 4 May become header,
        // message, message, header, message.
        var prevItem: LogStatus? = null
        val resultList = mutableListOf<LogStatus>()
        for (item in list) {
            if (item.type == LogType.TYPE_MESSAGE.value && (prevItem == null
                        || !TextUtils.equals(item.day, prevItem.day)
                        || !TextUtils.equals(item.month, prevItem.month))
            ) {
                prevItem = LogStatus().apply {
                    type = LogType.TYPE_DAY.value
                    day = item.day
                    month = item.month
                    weekend = item.weekend
                }
                resultList.add(prevItem)
            }
            resultList.add(item)
        }
        super.submitList(resultList)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }
}
