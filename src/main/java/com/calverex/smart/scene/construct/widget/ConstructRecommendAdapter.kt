package com.calverex.smart.scene.construct.widget

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the recommended scene list on the construct guide: the rows keep a margin on both
 * sides and a gap below each, and the last row leaves room above the bottom edge.
 */
class ConstructRecommendAdapter(context: Context) : RecyclerView.ItemDecoration() {
    private val side = dp(context, 16f)
    private val gap = dp(context, 12f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = side
        outRect.right = side
        outRect.bottom = if (position == last) gap * 2 else gap
    }

    private fun dp(context: Context, value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()
}
