package com.calverex.smart.common.ktx

import androidx.core.content.ContextCompat
import com.calverex.smart.api.MicroContext

/**
 * Resources read through the application context, for code that holds no context of its own.
 * A string with arguments is formatted as Context.getString does.
 */
fun getResString(resId: Int, vararg args: Any?): String {
    val context = MicroContext.getApplication()
    return if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
}

fun getResColor(resId: Int): Int = ContextCompat.getColor(MicroContext.getApplication(), resId)

/** The dimension in pixels for the current display, as Resources.getDimension gives it. */
fun getResDimen(resId: Int): Float = MicroContext.getApplication().resources.getDimension(resId)

fun getResBool(resId: Int): Boolean = MicroContext.getApplication().resources.getBoolean(resId)
