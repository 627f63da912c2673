package com.calverex.smart.scene.business.util

/**
 * Told when an item of a list becomes visible (isVisible true) or leaves the screen (false).
 */
interface OnItemExposeListener {
    fun onItemViewVisible(isVisible: Boolean, position: Int)
}
