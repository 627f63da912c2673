@file:JvmName("IconfontTextViews")

package com.calverex.smart.uibizcomponents.iconfonts

import android.widget.TextView

/**
 * Puts the named icon on this text view (see [ThingIconfontTextViewUtils]).
 */
fun TextView.setIconfont(iconfontStyle: String?, key: String) {
    ThingIconfontTextViewUtils.setIconfont(this, iconfontStyle, key)
}
