package com.calverex.smart.activator.ui.kit.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cells of a grid: horizontalSpan between columns, verticalSpan between rows,
 * none on the outer edges. The gaps are filled with the given colour.
 */
class GridItemDecoration private constructor(
    private val horizontalSpan: Float,
    private val verticalSpan: Float,
    color: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val manager = parent.layoutManager as? GridLayoutManager
        val spanCount = manager?.spanCount ?: 1
        val vertical = manager?.orientation != RecyclerView.HORIZONTAL
        // In a vertical grid the span index is the column; in a horizontal one it is the row.
        val spanIndex = position % spanCount
        val line = position / spanCount
        val acrossSpan = if (vertical) horizontalSpan else verticalSpan
        val alongSpan = if (vertical) verticalSpan else horizontalSpan
        val startAcross = (spanIndex * acrossSpan / spanCount).toInt()
        val endAcross = (acrossSpan - (spanIndex + 1) * acrossSpan / spanCount).toInt()
        val startAlong = if (line > 0) alongSpan.toInt() else 0
        if (vertical) {
            outRect.set(startAcross, startAlong, endAcross, 0)
        } else {
            outRect.set(startAlong, startAcross, 0, endAcross)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val left = manager.getDecoratedLeft(child).toFloat()
            val top = manager.getDecoratedTop(child).toFloat()
            val right = manager.getDecoratedRight(child).toFloat()
            val bottom = manager.getDecoratedBottom(child).toFloat()
            // The four strips between the decorated bounds and the child itself.
            c.drawRect(left, top, right, child.top.toFloat(), paint)
            c.drawRect(left, child.bottom.toFloat(), right, bottom, paint)
            c.drawRect(left, top, child.left.toFloat(), bottom, paint)
            c.drawRect(child.right.toFloat(), top, right, bottom, paint)
        }
    }

    class Builder(private val context: Context) {
        private var horizontalSpan = 0f
        private var verticalSpan = 0f
        private var color = 0

        fun setHorizontalSpan(span: Float): Builder = apply { horizontalSpan = span }

        fun setVerticalSpan(span: Float): Builder = apply { verticalSpan = span }

        fun setColorResource(@ColorRes colorRes: Int): Builder =
            apply { color = ContextCompat.getColor(context, colorRes) }

        fun build(): GridItemDecoration = GridItemDecoration(horizontalSpan, verticalSpan, color)
    }
}
