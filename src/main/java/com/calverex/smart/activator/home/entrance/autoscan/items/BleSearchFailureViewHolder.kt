/*
 * Renders the BLE search failure row: a title, a retry label, a subtitle, an optional warning
 * glyph from an asset font and a clickable help link in the subtitle. update binds the fields and
 * the retry click, then applyHelpText swaps in spanned subtitle text; setRetryClickAction stores
 * the listener that both the retry button and the help span call.
 */
package com.calverex.smart.activator.home.entrance.autoscan.items

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder

class BleSearchFailureViewHolder(itemView: View) :
    AbsTextViewHolder<AutoScanBleFailureUIBean>(itemView) {

    /**
     * Built once per holder and reused on each update; it reads mFailureClickAction when tapped,
     * and draws the link in ThingTheme.m4 without an underline.
     */
    private val helpClickableSpan by lazy {
        object : ClickableSpan() {
            override fun onClick(view: View) {
                mFailureClickAction?.onHelpTextClicked()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ThingTheme.m4
                ds.isUnderlineText = false
            }
        }
    }

    private var mFailureClickAction: OnAutoScanFailureItemAction? = null

    override fun update(bean: AutoScanBleFailureUIBean) {
        super.update(bean)
        itemView.findViewById<TextView>(R.id.tvTitle).text = bean.text
        bean.actionText?.let {
            itemView.findViewById<TextView>(R.id.btnRetry).text = it
        }
        bean.helpText?.let {
            itemView.findViewById<TextView>(R.id.tvSubtitle).text = it
        }
        bean.warningIcUnicode?.let {
            itemView.findViewById<TextView>(R.id.ivBleSearchErrorIcon).typeface =
                Typeface.createFromAsset(itemView.context.assets, bean.iconFont)
            itemView.findViewById<TextView>(R.id.ivBleSearchErrorIcon).text = it
        }

        itemView.findViewById<TextView>(R.id.btnRetry).setOnClickListener {
            mFailureClickAction?.onActionButtonClicked()
        }
        // Runs last, so its spanned text replaces the plain helpText set on tvSubtitle above.
        applyHelpText(bean)
    }

    // Makes the help part of the subtitle clickable
    private fun applyHelpText(bean: AutoScanBleFailureUIBean) {
        // If either text is null or empty, or helpText does not occur in helperFullText, the
        // subtitle stays plain.
        if (TextUtils.isEmpty(bean.helperFullText) || TextUtils.isEmpty(bean.helpText)) return
        val notContains =
            bean.helperFullText?.contains(bean.helpText!!)?.not() ?: false
        if (notContains) return
        // Example: helperFullText "No device found. Get help" and helpText "Get help" give
        // helpIndex 17, so the span covers 17 to 25; these positions are applied to the text of
        // the thing_act_ble_t_no_result_content string.
        val helpIndex = bean.helperFullText!!.indexOf(bean.helpText!!)
        val helpTextSpan = SpannableString(
            itemView.context.getString(R.string.thing_act_ble_t_no_result_content)
        ).apply {
            setSpan(helpClickableSpan, helpIndex, helpIndex + bean.helpText!!.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        itemView.findViewById<TextView>(R.id.tvSubtitle).apply {
            // LinkMovementMethod lets the span receive taps, and the transparent highlight hides
            // the pressed background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = helpTextSpan
        }
    }

    fun setRetryClickAction(listener: OnAutoScanFailureItemAction) {
        mFailureClickAction = listener
    }
}
