/*
 * Binds one scene execution record: its message, time and result text, a list of per-action
 * details, an expand toggle, timeline lines and a status icon. The time and result colour follows
 * the record's overall result, while each action line is coloured by its own detail status. Clicks
 * on the row and on the toggle go to the listener with the bound item's ids and are then reported
 * to the SensorsData click tracker.
 */
package com.calverex.smart.scene.record.list

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.scene.model.constant.ExecuteDetailStatus
import com.calverex.smart.scene.model.constant.RunMode
import com.calverex.smart.scene.record.R
import com.calverex.smart.scene.record.databinding.SceneLogsItemReportBinding
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.IconView

internal class SceneLogsReportViewHolder(private val binding: SceneLogsItemReportBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun binding(
        executeLogItem: LogStatus,
        showTopLine: Boolean,
        showBottomLine: Boolean,
        listener: SceneLogItemClickListener?
    ) {
        binding.tvContent.text = executeLogItem.executeMessage
        // Success and running share the b3_n3 colour; every other result, failures included, uses
        // m2 for both the time and the result text.
        val color =
            if (executeLogItem.executeResult == ExecuteStatus.EXECUTE_SUCCESS_TYPE.value || executeLogItem.executeResult == ExecuteStatus.EXECUTE_RUNNING_TYPE.value)
                ContextCompat.getColor(binding.root.context, R.color.thing_theme_color_b3_n3)
            else ContextCompat.getColor(binding.root.context, R.color.thing_theme_color_m2)
        binding.tvTime.text = executeLogItem.date
        binding.tvTime.setTextColor(color)
        binding.tvExecResult.text =
            if (executeLogItem.execResultMsg.isNullOrEmpty()) "" else executeLogItem.execResultMsg
        binding.tvExecResult.setTextColor(color)
        val actionExecuteLogs = executeLogItem.actionExecuteLogs
        if (actionExecuteLogs != null) {
            val ssb = SpannableStringBuilder()
            // Builds one multi-line text in which each action is coloured separately; entries that
            // are null or have no display text are skipped.
            for (index in actionExecuteLogs.indices) {
                val actionExecuteLog = actionExecuteLogs[index]
                if (actionExecuteLog?.actionDisplay.isNullOrEmpty()) {
                    continue
                }
                val isLast = index == actionExecuteLogs.size - 1
                // Every entry except the list's final one gets a trailing line break, so the
                // actions stack on separate lines.
                val actionDisplay =
                    if (isLast) actionExecuteLog.actionDisplay else actionExecuteLog.actionDisplay + "\n"
                ssb.append(actionDisplay)
                val detailStatus = ExecuteDetailStatus.getByValue(actionExecuteLog.execStatus)
                // Success and waiting use b3_n3, default uses m4, and any other status uses m2.
                val colorRes =
                    if (detailStatus == ExecuteDetailStatus.EXECUTE_STATUS_SUCCESS || detailStatus == ExecuteDetailStatus.EXECUTE_STATUS_WAITING) R.color.thing_theme_color_b3_n3
                    else if (detailStatus == ExecuteDetailStatus.EXECUTE_STATUS_DEFAULT) R.color.thing_theme_color_m4
                    else R.color.thing_theme_color_m2
                // For example, after "Light on\n" is appended to an empty builder the length is 9,
                // so the span runs from 0 to 8. A final "Fan off" then spans 9 to 16.
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(binding.root.context, colorRes))
                // The trailing line break of non-last entries is left uncolored
                ssb.setSpan(
                    colorSpan,
                    ssb.length - actionDisplay!!.length,
                    if (isLast) ssb.length else ssb.length - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvExecDetail.text = ssb
        } else {
            binding.tvExecDetail.text = ""
        }
        val isCollapse = executeLogItem.isCollapse
        // A collapsed record hides its detail text and shows the down arrow; an expanded one shows
        // the text and the up arrow.
        binding.tvExecDetail.visibility = if (isCollapse) View.GONE else View.VISIBLE
        if (isCollapse) {
            binding.ivCollapsing.setImageResource(R.drawable.scene_ic_arrow_down)
        } else {
            binding.ivCollapsing.setImageResource(R.drawable.scene_ic_arrow_up)
        }
        // Records whose run mode is LOCAL get no toggle, so their detail visibility follows
        // isCollapse alone.
        binding.collapsingContainer.visibility =
            if (executeLogItem.runMode == RunMode.LOCAL.mode) View.GONE else View.VISIBLE
        // Listeners are set again on every bind so that a recycled holder reports the item it now
        // shows.
        binding.collapsingContainer.setOnClickListener { view ->
            handleCollapseClick(listener, executeLogItem, view)
        }
        binding.viewLineTop.visibility = if (showTopLine) View.VISIBLE else View.GONE
        binding.viewLineBottom.visibility = if (showBottomLine) View.VISIBLE else View.GONE
        // Only failure, success or running change the tag icon: a cross in m2 for failure, a tick
        // in m3 otherwise.
        if (executeLogItem.executeResult == ExecuteStatus.EXECUTE_FAILURE_TYPE.value) {
            binding.ivTag.setData(
                IconView.IconType.CLOSE,
                ThingTheme.m2
            )
        } else if (executeLogItem.executeResult == ExecuteStatus.EXECUTE_SUCCESS_TYPE.value || executeLogItem.executeResult == ExecuteStatus.EXECUTE_RUNNING_TYPE.value) {
            binding.ivTag.setData(IconView.IconType.TICK, ThingTheme.m3)
        }
        binding.root.setOnClickListener { view ->
            handleItemClick(listener, executeLogItem, view)
        }
    }

    @SensorsDataInstrumented
    private fun handleCollapseClick(listener: SceneLogItemClickListener?, executeLogItem: LogStatus, view: View) {
        // Passes the eventId with the inverted collapse flag; this holder does not change the view
        // itself until it is bound again.
        listener?.onCollapseClick(executeLogItem.eventId, !executeLogItem.isCollapse)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun handleItemClick(listener: SceneLogItemClickListener?, executeLogItem: LogStatus, view: View) {
        // Only the sceneId is passed on, not the record itself.
        listener?.onItemClick(executeLogItem.sceneId)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
