package com.calverex.smart.home

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * A guide bubble pointing at a view: the view, the layout shown beside it (with its arrow and the
 * button that closes it), how far the arrow is moved, the pop-up priority, whether it may show
 * now, and the key under which "already shown" is remembered.
 */
data class GuideParam(
    val target: View,
    @LayoutRes val associateLayout: Int,
    @IdRes val arrowId: Int,
    @IdRes val actionId: Int,
    val uniqueId: String,
    val offsetX: Int = 0,
    val offsetY: Int = 0,
    val priority: Int = 0,
    val canshow: () -> Boolean = { true }
)
