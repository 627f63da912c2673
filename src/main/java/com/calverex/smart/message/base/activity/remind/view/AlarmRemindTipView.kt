/*
 * A dismissible tip banner that inflates its layout into itself during construction. Unless
 * AlarmRemindTipUtils reports the tip as closed, it builds a two-part title whose trailing text
 * opens the push_setting route, and it wires the close button. Tapping close hides the banner and
 * records the closed state, so the check in initView hides banners created later. All setup runs
 * from init; the static close handler is the only other entry point.
 */
package com.calverex.smart.message.base.activity.remind.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.calverex.smart.api.router.UrlBuilder
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.message.R
import com.calverex.smart.message.base.utils.AlarmRemindTipUtils

class AlarmRemindTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    init {
        // With attachToRoot true, inflate adds the layout as children of this RelativeLayout and
        // returns this view, so the lookups in initView find the inflated children.
        val view = LayoutInflater.from(context).inflate(
            R.layout.personal_alarm_tip_view, this, true
        )
        initView(view)
    }

    private fun initTitleView(tvTitle: TextView) {
        // The two trailing spaces separate the plain text from the link and fall inside the first
        // color range.
        val tipContent = StringBuilder().apply {
            append(context.getString(R.string.thing_alarm_support_sms_phone))
            append("  ")
        }.toString()
        val detailContent = context.getString(R.string.thing_go_alarm_remind)
        val content = tipContent + detailContent
        // startIndex is where the link text begins: a 10-character tip plus 2 spaces gives 12, so
        // [0,12) is plain and [12,end) is the link.
        val startIndex = content.length - detailContent.length
        val builder = SpannableStringBuilder(content)
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_b1_n3
                )
            ), 0, startIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // Because updateDrawState does not call super, the span applies neither underline nor the
        // default link color.
        builder.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                UrlRouter.execute(
                    UrlBuilder(context, "push_setting")
                )
            }
        }, startIndex, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The clickable span sets no color, so this span gives the link its theme color over the
        // same range.
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.thing_theme_color_m4
                )
            ), startIndex, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpan never receives taps; the transparent
        // highlight hides the pressed-link background.
        tvTitle.movementMethod = LinkMovementMethod.getInstance()
        tvTitle.text = builder
        tvTitle.highlightColor = resources.getColor(android.R.color.transparent)
        setBackgroundColor(ContextCompat.getColor(context, R.color.thing_theme_color_m4_alpha_10))
    }

    private fun initView(parent: View) {
        // The stored flag is read only once, at construction, so a banner that is already showing
        // stays visible until its own close button is tapped.
        if (AlarmRemindTipUtils.isClosed()) {
            visibility = GONE
        } else {
            val tvTitle = parent.findViewById<TextView>(R.id.tvTitle)
            val imgClose = parent.findViewById<ImageView>(R.id.imgClose)
            initTitleView(tvTitle)
            initImageView(imgClose)
        }
    }

    private fun initImageView(imgClose: ImageView) {
        // Passes the banner itself, not the button, so the handler hides the whole tip.
        imgClose.setOnClickListener { onImageCloseClick(this, it) }
    }

    companion object {
        /** The close button: hides the tip at once, then persists the closed state so later instances start hidden. */
        @JvmStatic
        fun onImageCloseClick(tipView: AlarmRemindTipView, view: View?) {
            tipView.visibility = GONE
            AlarmRemindTipUtils.setClose()
        }
    }
}
