package com.calverex.smart.homepage

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity a context belongs to, looking through its wrappers; null when it belongs to none. */
fun getActivity(context: Context): Activity? {
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
