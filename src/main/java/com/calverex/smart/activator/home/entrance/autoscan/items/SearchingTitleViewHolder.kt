package com.calverex.smart.activator.home.entrance.autoscan.items

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder

/**
 * The searching title row: the icon spins while searching and stands still while waiting; the
 * highlighted part of the title is a link handed to the delegate's click listener.
 */
class SearchingTitleViewHolder(itemView: View) : AbsTextViewHolder<SearchingTitleBean>(itemView) {

    private val mTitle: TextView = itemView.findViewById(R.id.tvSearchingTip)
    private val mIcon: ImageView = itemView.findViewById(R.id.ivSearchingIcon)
    private val mRotateAnimation: Animation =
        AnimationUtils.loadAnimation(itemView.context, R.anim.rorate_circle_progress).apply {
            interpolator = LinearInterpolator()
        }

    private var mHighlightClickListener: View.OnClickListener? = null

    override fun update(bean: SearchingTitleBean) {
        super.update(bean)
        if (bean.iconRes != 0) {
            mIcon.setImageResource(bean.iconRes)
        }
        if (bean.waitForStart) {
            mRotateAnimation.cancel()
            mIcon.clearAnimation()
        } else {
            mIcon.startAnimation(mRotateAnimation)
        }
        val text = bean.text ?: ""
        val highlight = bean.highlightText
        if (TextUtils.isEmpty(highlight) || !text.contains(highlight!!)) {
            // The highlight is shown after the text when the text does not already hold it.
            val full = if (TextUtils.isEmpty(highlight)) text else "$text $highlight"
            setTitle(full, highlight)
        } else {
            setTitle(text, highlight)
        }
    }

    private fun setTitle(full: String, highlight: String?) {
        if (TextUtils.isEmpty(highlight)) {
            mTitle.text = full
            return
        }
        val start = full.lastIndexOf(highlight!!)
        val span = SpannableString(full)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                mHighlightClickListener?.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ThingTheme.m4
                ds.isUnderlineText = false
            }
        }, start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mTitle.movementMethod = LinkMovementMethod.getInstance()
        mTitle.highlightColor = Color.TRANSPARENT
        mTitle.text = span
    }

    fun setHighlightTextClickListener(listener: View.OnClickListener) {
        mHighlightClickListener = listener
    }
}
