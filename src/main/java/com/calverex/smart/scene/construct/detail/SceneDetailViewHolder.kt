/*
 * Fills one RecyclerView row, a ThingCommonCell, with a scene action or a scene condition: it
 * styles the cell, sets the title, caption and icon, and forwards clicks with the adapter
 * position. For device entries that are marked deleted or report offline, it dims the icon and
 * appends a colored status suffix to the caption. If that longer caption gets ellipsized, a task
 * posted to the caption view trims the original caption from its end and measures again until the
 * trimmed caption, an ellipsis and the status fit the ellipsized width. Both bind methods set
 * every styling property on each call, so a recycled row never keeps another item's look.
 */
package com.calverex.smart.scene.construct.detail

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil
import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.business.extensions.getCloudIcon
import com.calverex.smart.scene.business.extensions.getLocalIcon
import com.calverex.smart.scene.business.extensions.subtitle
import com.calverex.smart.scene.business.extensions.title
import com.calverex.smart.scene.business.util.DeviceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.construct.databinding.SceneDetailItemBinding
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.model.constant.deviceTypeActionArray
import com.calverex.smart.scene.model.constant.deviceTypeConditionArray
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.widget.common.cell.ThingCommonCell

class SceneDetailViewHolder(
    private val binding: SceneDetailItemBinding,
    private val onSceneDetailClickListener: OnSceneDetailClickListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets all styles first, then the title and caption, then the device-specific overrides and
     * the icon, so the later steps can replace what the earlier ones set.
     */
    fun bindingAction(action: SceneAction) {
        val context = binding.cellSceneDetail.context
        binding.cellSceneDetail.run {
            setBackgroundColor(ContextCompat.getColor(context, R.color.thing_theme_color_b3))
            setShowIcon(true)
            setShowArrow(true)
            // The alpha is reset here because a previous binding of this recycled holder may have
            // dimmed the icon to 0.4.
            iconView?.alpha = 1f

            titleView?.maxLines = 2
            titleView?.ellipsize = TextUtils.TruncateAt.END
            titleView?.setTextColor(ContextCompat.getColor(context, R.color.thing_theme_color_b3_n1))

            captionView?.maxLines = 1
            captionView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_b3_n3
                )
            )
            captionView?.ellipsize = TextUtils.TruncateAt.END
            infoTextView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_b3_n3
                )
            )

            setTitle(action.title(context))

            // For group actions, a non-null but empty device list shows the "group empty" text. A
            // null list falls back to the normal subtitle, as every other executor does.
            val captionBuilderDef =
                if (action.actionExecutor == "deviceGroupDpIssue") {
                    val devices = DeviceUtil.getGroupDevices(action.entityId.toLong())
                    if (devices != null && devices.isEmpty()) {
                        val s =
                            binding.root.resources.getString(R.string.thing_scene_group_empty)
                        SpannableStringBuilder().apply { append(s) }
                    } else {
                        action.subtitle(context)
                    }
                } else {
                    action.subtitle(context)
                }
            setCaption(captionBuilderDef)

            // For device actions the title gains a room suffix. The caption is rewritten only when
            // the device is marked deleted or its online flag is explicitly false; an unknown
            // (null) online state leaves the row looking normal.
            if (deviceTypeActionArray.contains(action.actionExecutor)) {
                val device = DeviceUtil.getDevice(action.entityId ?: "")
                setTitle(action.title(context).getDeviceActionTitle(action.entityId ?: ""))
                // Actions measure with spans, unlike conditions, which keep the default plain-text
                // measurement.
                if (action.isDevDelMark || device?.isOnline != null && device?.isOnline == false) {
                    iconView?.alpha = 0.4f
                    bindingDeviceCaptionView(
                        context,
                        binding.cellSceneDetail,
                        bindingAdapterPosition,
                        captionBuilderDef,
                        action.isDevDelMark,
                        device,
                        useSpannableMeasurement = true
                    )
                }
            } else if (action.actionExecutor == "deviceGroupDpIssue") {
                // Group titles use the group id parsed as a Long, with 0 when the id is null.
                setTitle(
                    action.title(context)
                        .getDeviceGroupActionTitle(action.entityId?.toLong() ?: 0)
                )
            }

            // A cloud icon takes precedence; the local icon is only the fallback.
            if (action.getCloudIcon() != null) {
                setIcon(action.getCloudIcon())
            } else {
                setIcon(action.getLocalIcon())
            }
        }

        // The click reports bindingAdapterPosition at click time, not at bind time, so a row that
        // moved later still reports its current position.
        UIUtil.preventRepeatedClick(binding.root) {
            onSceneDetailClickListener.onActionClick(bindingAdapterPosition)
        }
    }

    /**
     * Mirrors bindingAction for conditions, with two differences: the arrow depends on the entity
     * type, and no room suffix is added to the title.
     */
    fun bindingCondition(condition: SceneCondition) {
        val context = binding.cellSceneDetail.context
        binding.cellSceneDetail.run {
            setBackgroundColor(ContextCompat.getColor(context, R.color.thing_theme_color_b3))
            setShowIcon(true)
            // The arrow is hidden only for entityType 99.
            setShowArrow(condition.entityType != 99)

            titleView?.maxLines = 2
            titleView?.ellipsize = TextUtils.TruncateAt.END
            titleView?.setTextColor(ContextCompat.getColor(context, R.color.thing_theme_color_b3_n1))

            captionView?.maxLines = 1
            captionView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_b3_n3
                )
            )
            captionView?.ellipsize = TextUtils.TruncateAt.END
            infoTextView?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_b3_n3
                )
            )

            iconView?.alpha = 1f

            setTitle(condition.title(context))

            // The subtitle is copied into a fresh builder because deviceStatus appends to the
            // builder it is called on.
            val captionBuilderDef = SpannableStringBuilder().apply {
                append(condition.subtitle(context))
            }
            setCaption(captionBuilderDef)

            if (deviceTypeConditionArray.contains(condition.entityType)) {
                val device = DeviceUtil.getDevice(condition.entityId ?: "")
                // Same dimming rule as for actions: deleted mark, or an online flag that is
                // explicitly false.
                if (condition.isDevDelMark || device?.isOnline != null && device.isOnline == false) {
                    iconView?.alpha = 0.4f
                    bindingDeviceCaptionView(
                        context,
                        binding.cellSceneDetail,
                        bindingAdapterPosition,
                        captionBuilderDef,
                        condition.isDevDelMark,
                        device
                    )
                }
            }

            if (condition.getCloudIcon() != null) {
                setIcon(condition.getCloudIcon())
            } else {
                setIcon(condition.getLocalIcon())
            }
        }

        UIUtil.preventRepeatedClick(binding.root) {
            onSceneDetailClickListener.onConditionClick(bindingAdapterPosition)
        }
    }

    /**
     * Adds the first room name in brackets, and only when home management is supported. For
     * example, "Lamp" with rooms ["Kitchen", "Hall"] becomes "Lamp[Kitchen]"; an empty room list
     * leaves the title unchanged.
     */
    private fun String.getDeviceActionTitle(entityId: String): String {
        var result = this
        if (FamilyConfigUtil.isSupportHomeManager()) {
            val rooms = RelationUtil.queryRoomNameByDevice(entityId)
            if (rooms.isNotEmpty()) {
                result = "$this[${rooms[0]}]"
            }
        }
        return result
    }

    /**
     * Same rule as the device variant, but the rooms are looked up by group id.
     */
    private fun String.getDeviceGroupActionTitle(id: Long): String {
        var result = this
        if (FamilyConfigUtil.isSupportHomeManager()) {
            val rooms = RelationUtil.queryRoomNameByGroup(id)
            if (rooms.isNotEmpty()) {
                result = "$this[${rooms[0]}]"
            }
        }
        return result
    }

    /**
     * Append [deviceStatus] to cell caption. If the caption gets ellipsized after that, the
     * original caption is cut down character by character until the caption with the status
     * fits into the ellipsized width.
     *
     * @param context               context
     * @param cell                  cell view need to append device status
     * @param position              for distinguishing different cells
     * @param captionBuilderDef     original caption builder, the status is appended to it
     * @param devDel                whether device has been removed
     * @param device                device bean corresponding to the cell
     * @param useSpannableMeasurement   indicates whether need to measure with spannable tag.
     */
    private fun bindingDeviceCaptionView(
        context: Context,
        cell: ThingCommonCell,
        position: Int,
        captionBuilderDef: SpannableStringBuilder,
        devDel: Boolean,
        device: DeviceBean?,
        useSpannableMeasurement: Boolean = false
    ) {
        // The original length must be captured first: deviceStatus mutates captionBuilderDef and
        // returns it, so from here on captionBuilderDef also contains the status.
        val length = captionBuilderDef.length
        val captionBuilderDeviceStatus = captionBuilderDef.deviceStatus(
            context, devDel, device
        )
        val length1 = captionBuilderDeviceStatus.length
        // The length grows only when a status was appended, that is, the device is deleted or
        // offline.
        if (length1 > length) {
            L.e(
                TAG,
                "device[index=$position] removed or offline. length1: $length" +
                        ", length2: $length1"
            )
            val finalCaptionFd: SpannableStringBuilder = captionBuilderDeviceStatus.apply {
                cell.setCaption(this)
            }
            // Posting defers the check until the caption has been laid out, because before that
            // there is no layout and no ellipsis information.
            cell.captionView?.post {
                // Without a layout, or with no lines, or with nothing ellipsized, the caption
                // already set stays as it is.
                val layout = cell.captionView!!.layout ?: return@post
                val lineCount = layout.lineCount
                if (lineCount <= 0) return@post
                // Only the last line can carry the ellipsis, because maxLines is 1 and the mode is
                // END.
                val ellipsisCount = layout.getEllipsisCount(lineCount - 1)
                if (ellipsisCount <= 0) return@post
                val ellipsizedWidth: Int = layout.ellipsizedWidth.also {
                    L.d(TAG, "device[index=$position] ellipsizedWidth: $it")
                }
                // This counts the " | " separator plus the status text.
                val appendDevStatusLength: Int = finalCaptionFd.length - length
                val visibleStartInLine0 = layout.getLineStart(0)
                // This is the index of the last character shown before the ellipsis. Example:
                // caption "Living room light on" (length 20) plus " | Offline" (10); if the
                // ellipsis starts at 15, visibleEnd is 14.
                val visibleEndInLineX = layout.getEllipsisStart(lineCount - 1) - 1
                L.i(
                    TAG,
                    "device[index=$position] " +
                            "display text visibleStart: $visibleStartInLine0" +
                            ", visibleEnd: $visibleEndInLineX" +
                            ", appendDevStatusLength: $appendDevStatusLength"
                )
                // When fewer characters are visible than the status needs, the TextView's own
                // ellipsized caption is kept.
                if (visibleEndInLineX < appendDevStatusLength) {
                    return@post
                }

                var newSubTitleEndIndex0 = visibleEndInLineX

                // Keep the end index inside the original caption
                if (newSubTitleEndIndex0 > length - 1) {
                    newSubTitleEndIndex0 = length - 1
                }

                L.i(TAG, "device[index=$position] first subSequence endIndex_0: $newSubTitleEndIndex0")
                // subSequence of a SpannableStringBuilder yields a new builder with the spans
                // copied, so the cast holds and appending the ellipsis does not touch
                // captionBuilderDef.
                val newSubTitle = (captionBuilderDef.subSequence(
                    visibleStartInLine0, newSubTitleEndIndex0 + 1
                ) as SpannableStringBuilder).apply {
                    append(ELLIPSIS_NORMAL)
                }
                // fullText is the trimmed caption, then the ellipsis, then the colored status;
                // deviceStatus appends to newSubTitle itself.
                val fullText: SpannableStringBuilder = newSubTitle.deviceStatus(
                    context, devDel, device
                )
                // Each loop pass deletes the character at endIndex2 and moves the index one step
                // left. The caption shrinks from its end while the ellipsis and status stay.
                // Example: at width 320 against an ellipsized width of 300, characters are removed
                // until the measured width is at most 300.
                var endIndex2 = newSubTitleEndIndex0
                var count = 0

                previewText@ while (true) {
                    // Span-aware measurement uses a StaticLayout, so styling from spans counts.
                    // measureText sees only the plain string.
                    val width = if (useSpannableMeasurement) measureSpannableStringBuilderWidth(fullText, layout.paint)
                    else layout.paint.measureText(fullText.toString())
                    L.d(
                        TAG,
                        "device[index=$position] measured fullText[count:$count] width: $width"
                    )

                    if (width > ellipsizedWidth) {
                        fullText.delete(endIndex2, endIndex2 + 1)
                        endIndex2--
                        count++
                        L.d(
                            TAG, "device[index=$position] " +
                                "next subSequence endIndex_$count: $endIndex2"
                        )
                        continue
                    }
                    break
                }

                // The trimming is done by hand, so automatic ellipsizing is turned off; otherwise
                // the TextView could cut the status off again.
                cell.captionView?.ellipsize = null
                cell.setCaption(fullText)
            }
        }
    }

    /**
     * Deletion takes priority over offline, and a null online flag adds nothing. The status is
     * appended as " | status" to the receiver, which is returned. Only the status words are
     * colored: the span starts after the separator. Example: "Lamp on" with offline becomes "Lamp
     * on | " followed by the colored offline text.
     */
    private fun SpannableStringBuilder.deviceStatus(
        context: Context, devDel: Boolean, device: DeviceBean?
    ): SpannableStringBuilder {
        val spannableStringBuilder = this
        val devStatus: String? = if (devDel) {
            context.getString(R.string.scene_device_removed)
        } else if (device?.isOnline != null && device.isOnline == false) {
            context.getString(R.string.scene_device_offline)
        } else {
            null
        }
        if (devStatus != null) {
            spannableStringBuilder.append(" | $devStatus")
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.color_FFA000)
                ),
                spannableStringBuilder.length - devStatus.length,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }

    companion object {
        const val TAG = "SceneDetailViewHolder"
        /**
         * This is the single ellipsis character placed between the trimmed caption and the status.
         */
        const val ELLIPSIS_NORMAL = "\u2026"

        /**
         * Lays the text out with a width of Integer.MAX_VALUE so nothing wraps except at explicit
         * line breaks, then returns the widest line. An empty text yields 0 or the width of its
         * single empty line.
         */
        fun measureSpannableStringBuilderWidth(text: SpannableStringBuilder, textPaint: TextPaint): Float {
            val layout = StaticLayout(
                text,
                textPaint,
                Integer.MAX_VALUE,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false
            )
            var maxWidth = 0f
            for (i in 0 until layout.lineCount) {
                if (layout.getLineWidth(i) > maxWidth) {
                    maxWidth = layout.getLineWidth(i)
                }
            }
            L.d(TAG, "measured width: $maxWidth")
            return maxWidth
        }
    }
}
