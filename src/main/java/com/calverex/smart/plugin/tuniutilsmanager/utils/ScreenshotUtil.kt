/*
 * Draws a view's current content into a new ARGB_4444 bitmap, and returns null for a null view or
 * one with zero width or height.
 */
package com.calverex.smart.plugin.tuniutilsmanager.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ScreenshotUtil {
    fun takeScreenshot(target: View?): Bitmap? {
        if (target == null) {
            return null
        }
        var bitmap: Bitmap? = null
        if (target.height > 0 && target.width > 0) {
            bitmap =
                Bitmap.createBitmap(target.width, target.height, Bitmap.Config.ARGB_4444)
            val canvas = Canvas(bitmap)
            // Shifting by the negative scroll offset puts the view's visible region at the
            // bitmap's origin.
            canvas.translate(-target.scrollX.toFloat(), (-target.scrollY).toFloat())
            target.draw(canvas)
        }
        return bitmap
    }
}
