/*
 * Top-level helpers for dp conversion, screen size, dimming a ViewGroup through its overlay, and
 * making the end of a TextView's text clickable. The deprecated size overloads read the
 * application's default display, while the Context overloads and the extension forms delegate to
 * ActivatorLargeScreenWrapper.getActivitySafeSize. None of these functions keeps state of its own.
 */
package com.calverex.smart.activator.ui.kit.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme

/**
 * Uses the application's display metrics and truncates, so 10 dp at density 2.75 gives 27 px,
 * whereas dp2px rounds the same input to 28.
 */
fun dp2Int(dp: Float) = TypedValue
    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ThingSdk.getApplication().resources.displayMetrics).toInt()

@Deprecated("use getScreenWidth(Context)")
fun getScreenWidth(): Int {
    val wm =
        ThingSdk.getApplication().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

/**
 * Takes element 0 of the array from ActivatorLargeScreenWrapper.getActivitySafeSize;
 * getScreenHeight(Context) takes element 1 of the same array.
 */
fun getScreenWidth(context: Context): Int {
    return ActivatorLargeScreenWrapper.getActivitySafeSize(context)[0]
}

@Deprecated("use getScreenHeight(Context)")
fun getScreenHeight(): Int {
    val wm =
        ThingSdk.getApplication().applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}

fun getScreenHeight(context: Context): Int {
    return ActivatorLargeScreenWrapper.getActivitySafeSize(context)[1]
}

/** The same as getScreenWidth(context), for callers that use the extension form. */
@JvmName("getContextScreenWidth")
fun Context.getScreenWidth(): Int = getScreenWidth(this)

/** The same as getScreenHeight(context), for callers that use the extension form. */
@JvmName("getContextScreenHeight")
fun Context.getScreenHeight(): Int = getScreenHeight(this)

/**
 * Reads density from Resources.getSystem(), not the application, and adds 0.5 before truncating to
 * round to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
fun dp2px(dp: Int): Int {
    val r: Resources = Resources.getSystem()
    return (dp * r.displayMetrics.density + 0.5f).toInt()
}

/**
 * Bounds come from the parent's current size, so call this after layout, and a later resize leaves
 * the drawable at its old size; dimAmount 0.5 gives alpha 127.
 */
fun applyDim(parent: ViewGroup, dimAmount: Float) {
    val dim = ColorDrawable(Color.BLACK)
    dim.setBounds(0, 0, parent.width, parent.height)
    dim.alpha = (255 * dimAmount).toInt()
    parent.overlay.add(dim)
}

/**
 * Clears the whole overlay, so anything else added to it is removed along with the dim.
 */
fun clearDim(parent: ViewGroup) {
    parent.overlay.clear()
}

/**
 * The texts are joined with a space and trimmed, then one space is appended, and the span runs
 * from normalText.length to length - 1: for "Agree" and "Terms" the text "Agree Terms " has length
 * 12, so indices 5 to 11 (the joining space plus "Terms") are clickable and the trailing space is
 * not.
 */
fun TextView.setRichTextClick(normalText: String, richText: String, click: () -> Unit) {
    movementMethod = LinkMovementMethod.getInstance() //设置该行可进行后续相关点击操作, 默认无法点击
    highlightColor = Color.TRANSPARENT //设置背景色透明, 默认色淡紫色
    val richString = "$normalText $richText"
    val i = normalText.length
    val spannableString =
        SpannableString("${richString.trim().toString()} ") //将文字进行格式转换, 作用是后续的setSpan()
    spannableString.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            // 点击富文本部分时回调
            click()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ThingTheme.m4
            ds.isUnderlineText = false //设置无下划线
        }
    }, i, spannableString.length -1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    /*
    spannableString.setSpan():
    start = 从字符串的哪里开始进行"点击"操作
    end = 字符串的哪里进行点击操作停止
    flags = Spanned.SPAN_EXCLUSIVE_INCLUSIVE
    */
    setText(spannableString)
}
