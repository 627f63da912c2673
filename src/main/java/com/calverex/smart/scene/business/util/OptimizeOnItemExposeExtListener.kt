package com.calverex.smart.scene.business.util

import android.view.View

/**
 * Told when an item of a list becomes visible (isVisible true) or leaves the screen (false), with
 * the item's view, so the caller can ask the list for the item's view holder.
 */
interface OptimizeOnItemExposeExtListener {
    fun onItemViewVisibleExt(isVisible: Boolean, position: Int, visibleView: View)
}
