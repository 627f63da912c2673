@file:JvmName("IconfontSetter")

package com.calverex.smart.uibizcomponents.iconfonts

import android.widget.TextView

/**
 * Puts the named icon on the text view (see [ThingIconfontTextViewUtils]).
 */
fun setIconfont(textView: TextView, iconfontStyle: String?, key: String) {
    ThingIconfontTextViewUtils.setIconfont(textView, iconfontStyle, key)
}
