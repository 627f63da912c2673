package com.calverex.smart.activator.ui.kit.viewutil

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.theme.ThingTheme

/**
 * A one-pixel line between the rows (VERTICAL) or columns (HORIZONTAL) of a list, in the theme's
 * divider colour; none after the last item.
 */
class DividerItemDecoration(private val orientation: Int) : RecyclerView.ItemDecoration() {

    companion object {
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val VERTICAL = RecyclerView.VERTICAL
        private const val DIVIDER_SIZE = 1
    }

    private val paint = Paint().apply { color = ThingTheme.B4().n7 }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, DIVIDER_SIZE)
        } else {
            outRect.set(0, 0, DIVIDER_SIZE, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            if (orientation == VERTICAL) {
                val top = child.bottom.toFloat()
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + DIVIDER_SIZE, paint)
            } else {
                val left = child.right.toFloat()
                c.drawRect(left, child.top.toFloat(), left + DIVIDER_SIZE, child.bottom.toFloat(), paint)
            }
        }
    }
}
