/*
 * Binds one execute log detail into a cell. The entity name becomes a one-line, end-ellipsized
 * title, and the error message becomes a theme-coloured clickable caption. The cloud icon is used
 * when present, otherwise the local icon. The caption is underlined and forwards taps only when
 * the detail has non-empty detail text.
 */
package com.calverex.smart.scene.record.detail

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.business.extensions.getCloudIcon
import com.calverex.smart.scene.business.extensions.getLocalIcon
import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.record.R
import com.calverex.smart.scene.record.databinding.SceneLogDetailDialogItemBinding

internal class SceneLogDetailViewHolder(
    private val binding: SceneLogDetailDialogItemBinding,
    private val logDetailClickListener: (actionId: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun binding(executeLogDetail: ExecuteLogDetail) = with(binding) {
        with(cellLog) {
            title = executeLogDetail.actionEntityName
            titleView?.maxLines = 1
            titleView?.ellipsize = TextUtils.TruncateAt.END
            isShowMainFunctionButton = true
            // This one flag drives both the underline and whether a tap reaches the callback, so a
            // row without detail looks and acts like plain coloured text.
            val isShowDetail = !executeLogDetail.detail.isNullOrEmpty()
            val sp: Spannable = SpannableString(executeLogDetail.errorMsg ?: "")
            sp.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (isShowDetail) {
                        // A null action id is sent as an empty string.
                        logDetailClickListener.invoke(executeLogDetail.actionId.orEmpty())
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.thing_theme_color_m2)
                    ds.isUnderlineText = isShowDetail
                }
            }, sp.length - (executeLogDetail.errorMsg ?: "").length, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            caption = sp
            // Without a LinkMovementMethod the ClickableSpan would draw but never receive taps.
            captionView?.movementMethod = LinkMovementMethod.getInstance()
            if (executeLogDetail.getCloudIcon() != null) {
                mainFunctionButtonImage = executeLogDetail.getCloudIcon()
            } else {
                mainFunctionButtonImage = executeLogDetail.getLocalIcon()
            }
        }
    }
}
