/*
 * A text view that shows the state of a phone or SMS service. setServiceTip is the only entry
 * point. For BOUGHT it builds a two-part text whose trailing part is a link that runs the supplied
 * charge callback. For NOT_PURCHASED, EXPIRED and USED_UP it shows a plain message chosen by
 * getServiceText in warning colors, and for NONE it hides the view. Each call replaces the text
 * but leaves any property it does not set as the last call left it.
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
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.calverex.smart.message.R
import com.calverex.smart.message.base.activity.remind.usecase.ServerStatus
import com.calverex.smart.message.base.activity.remind.usecase.ServerType

class ServiceTipTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(
    context, attrs
) {
    /**
     * Maps a status and type pair to a string resource, for example (SMS, EXPIRED) to
     * thing_sms_notice_has_expired. Any type other than PHONE or SMS, and the statuses BOUGHT and
     * NONE, return the empty string.
     */
    private fun getServiceText(serverType: ServerType, serverStatus: ServerStatus): String {
        var msg = ""
        when (serverStatus) {
            ServerStatus.NOT_PURCHASED -> {
                when (serverType) {
                    ServerType.PHONE -> {
                        msg = context.getString(R.string.thing_phone_notice_not_purchased)
                    }

                    ServerType.SMS -> {
                        msg = context.getString(R.string.thing_sms_notice_not_purchased)
                    }

                    else -> {}
                }
            }

            ServerStatus.EXPIRED -> {
                when (serverType) {
                    ServerType.PHONE -> {
                        msg = context.getString(R.string.thing_phone_notice_has_expired)
                    }

                    ServerType.SMS -> {
                        msg = context.getString(R.string.thing_sms_notice_has_expired)
                    }

                    else -> {}
                }
            }

            ServerStatus.USED_UP -> {
                when (serverType) {
                    ServerType.PHONE -> {
                        msg = context.getString(R.string.thing_phone_notice_has_used_up)
                    }

                    ServerType.SMS -> {
                        msg = context.getString(R.string.thing_sms_notice_has_used_up)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
        return msg
    }

    fun setServiceTip(serverType: ServerType, status: ServerStatus, charge: () -> Unit) {
        when (status) {
            ServerStatus.BOUGHT -> {
                visibility = VISIBLE
                // No separator is added, so the link text follows the tip text directly.
                val tipContent = context.getString(R.string.thing_check_balance_tip)
                val detailContent = context.getString(R.string.thing_check_balance)
                val content = tipContent + detailContent
                // The link range starts where detailContent begins, for example a 20-character tip
                // gives [20,end) as the clickable part.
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
                // Tapping the link only invokes the caller's charge lambda. Because
                // updateDrawState skips super, there is no underline and no default link color.
                builder.setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }

                    override fun onClick(widget: View) {
                        charge.invoke()
                    }

                }, startIndex, content.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                // This color span supplies the link's color, because the clickable span sets none.
                builder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.thing_theme_color_m4
                        )
                    ), startIndex, content.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // LinkMovementMethod is required for the ClickableSpan to receive taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = builder
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.thing_theme_color_m4_alpha_10
                    )
                )
                // A transparent highlight keeps a pressed link from showing a colored background.
                highlightColor = resources.getColor(android.R.color.transparent)
            }

            // The message is plain text with a flat text color, so no link is set up in this
            // branch.
            ServerStatus.NOT_PURCHASED, ServerStatus.EXPIRED, ServerStatus.USED_UP -> {
                text = getServiceText(serverType, status)
                setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.thing_theme_color_m1_alpha_10
                    )
                )
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.thing_theme_color_m1
                    )
                )
            }

            // NONE only hides the view. Text, colors and the movement method stay as an earlier
            // call set them.
            ServerStatus.NONE -> {
                visibility = GONE
            }
        }
    }
}
