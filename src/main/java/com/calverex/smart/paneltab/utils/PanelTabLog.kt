package com.calverex.smart.paneltab.utils

import com.calverex.smart.android.common.utils.L

/** Panel tab logs, under one "PanelTab" prefix. */
fun panelI(tag: String, msg: String) {
    L.i("PanelTab-$tag", msg)
}

fun panelW(tag: String, msg: String) {
    L.w("PanelTab-$tag", msg)
}
