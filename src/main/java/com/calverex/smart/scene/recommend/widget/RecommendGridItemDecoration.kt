/*
 * Sets grid item spacing for a GridLayoutManager. Outer top and bottom rows get the full mSpace,
 * and rows in between get halfSpace on each side, so two neighbouring half gaps add up to mSpace.
 * In multi-span rows, each column gives up the same horizontal total,
 * mSpace/spanCount*(spanCount-1), split between its left and right insets. For example, with
 * spanCount 3 and mSpace 30 that total is 20: column 0 gets right 20, column 1 gets left 10 and
 * right 10, and column 2 gets left 20. That makes each gap between columns 30, with no inset on
 * the outer left and right edges.
 */
package com.calverex.smart.scene.recommend.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * @desc : GridLayout item装饰
 */
class RecommendGridItemDecoration(
    private val mContext: Context,
    private val mSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Any non-grid layout manager throws here, and a null one fails at the !! below.
        val manager = parent.layoutManager as GridLayoutManager?
        val pos = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as items being removed, return without setting
        // any offsets.
        if (pos == RecyclerView.NO_POSITION) return
        val itemCount = manager!!.itemCount
        val spanCount = manager.spanCount
        val spanIndex = manager.spanSizeLookup.getSpanIndex(pos, spanCount)
        val spanSize = manager.spanSizeLookup.getSpanSize(pos)

        val halfSpace = mSpace / 2
        // 整行
        if (spanSize == spanCount) {
            outRect.top = if (pos == 0) {
                mSpace
            } else {
                halfSpace
            }
            // A full-width last item gets the full outer bottom space; any other item gets
            // halfSpace.
            outRect.bottom = if (pos != itemCount - 1) {
                halfSpace
            } else {
                mSpace
            }
        }
        // 一行多个 item
        else {
            val spaceTempForThree = mSpace / spanCount * (spanCount - 1)
            // Assumes item 0's span size holds for the whole first row; for example, spanCount 4
            // with span size 2 means the first 2 positions get the full top space.
            val firstLineItemCount =
                spanCount / manager.spanSizeLookup.getSpanSize(0)
            val lastLineItemCount =
                spanCount / manager.spanSizeLookup.getSpanSize(itemCount - 1)
            val topSpace = if (pos < firstLineItemCount) {
                mSpace
            } else {
                halfSpace
            }
            // An item gets the full bottom space when its row (span group) is the same as the last
            // item's row.
            val bottomSpace = if (manager.spanSizeLookup.getSpanGroupIndex(pos, spanCount) ==
                manager.spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount)
            ) {
                mSpace
            } else {
                halfSpace
            }
            if (spanIndex == 0) {
                outRect.top = topSpace
                outRect.bottom = bottomSpace
                outRect.right = spaceTempForThree
            } else if (spanIndex == spanCount - 1) {
                outRect.top = topSpace
                outRect.bottom = bottomSpace
                outRect.left = spaceTempForThree
            } else {
                outRect.top = topSpace
                outRect.bottom = bottomSpace
                outRect.left = spanIndex * (mSpace / spanCount)
                outRect.right = spaceTempForThree - spanIndex * (mSpace / spanCount)
            }
        }
    }
}
