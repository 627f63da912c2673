/*
 * Computes the spacing around each item of a RecyclerView laid out by a GridLayoutManager, so that
 * items are separated by even gaps and the top and bottom edges of the grid get a full mSpace
 * border. getItemOffsets reads the item's span index, span size and row from the layout manager's
 * span size lookup. A full-width item is handled on its own, and the method returns early for it.
 * Any other item gets top and bottom offsets by row and splits the horizontal space by column.
 * Every computed offset is also written to a log.
 */
package com.calverex.smart.scene.home.widget.padAdapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.a_2
import androidx.camera.camera2.internal.z
import androidx.emoji2.text.e_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.liteav.beauty.g_2
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils

/**
 * 场景项目之间布局间距
 */
class SceneGridItemDecoration(private val mContext: Context, private val mSpace: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The cast throws if the RecyclerView has no GridLayoutManager attached.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, get no offsets from this
        // decoration.
        if (position == RecyclerView.NO_POSITION) return
        val itemCount = layoutManager.itemCount
        //当前RecyclerView一行的列数
        val spanCount = layoutManager.spanCount
        // item在第几列:从0开始
        val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
        //这个item占据了多少列
        val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
        val builder = e_2.t(
            "position: ", position, ", inline spanIndex: ", spanIndex,
            ", occupied spanSize: "
        )
        a_2.x(builder, spanSize, ", spanCount: ", spanCount, ". itemCount: ")
        AfterMarketUtils.logIntInfo(builder.append(itemCount).append(", mSpace: "), mSpace, TAG)

        // Each neighbour gives half a gap, and the halves add up to one full gap: with mSpace 16,
        // two stacked items each give 8, so 16 separates them. An odd mSpace truncates, so 15
        // gives 7.
        val middleValue = mSpace / 2
        if (spanSize == spanCount) {
            //占满一行时，首尾为mSpace，其余上下均为一半
            outRect.top = if (position == 0) mSpace else middleValue
            outRect.bottom = if (position == itemCount - 1) mSpace else middleValue
            // outRect itself is not passed to the logging calls, so they only record values and
            // cannot change the offsets.
            g_2.n(
                z.a("one column, pos: ", position, ", top: ").append(outRect.top).append(", bottom: "),
                outRect.bottom,
                TAG
            )
            return;
        }
        // Every item in a row gives up this much width in total, so all columns keep the same
        // width. With mSpace 16 and 3 columns, this is 16 / 3 * 2 = 10, and the division truncates
        // first.
        val outerHorizontalValue = mSpace / spanCount * (spanCount - 1)
        //第一行top值为mSpace,否则为中间值
        val firstLineSpaceEnd = spanCount / layoutManager.spanSizeLookup.getSpanSize(0)
        val lastLineSpaceStart =
            spanCount / layoutManager.spanSizeLookup.getSpanSize(itemCount - 1)
        // For the bottom gap below: with 7 single-span items in 3 columns, item 6 is in row 2, so
        // only position 6 gets mSpace, and rows 0 and 1 get half.
        outRect.top = if (position < firstLineSpaceEnd) mSpace else middleValue
        // Only positions in the same row as the last item get the full bottom gap.
        outRect.bottom = if (layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) <
            layoutManager.spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount)
        ) middleValue else mSpace
        //计算每一列的左右值
        when (spanIndex) {
            0 -> {
                // The first column adds no left inset, so its outer edge stays flush and its whole
                // share goes to the right.
                outRect.right = outerHorizontalValue
                g_2.n(
                    z.a("multi column, first spanIndex, pos: ", position, ", top: ").append(outRect.top)
                        .append(", bottom: ").append(outRect.bottom).append(", right: "),
                    outRect.right,
                    TAG
                )
            }
            spanCount - 1 -> {
                // This mirrors the first column: the last column stays flush on the right and puts
                // its whole share on the left.
                outRect.left = outerHorizontalValue
                g_2.n(
                    z.a("multi column, last spanIndex, pos: ", position, ", top: ").append(outRect.top)
                        .append(", bottom: ").append(outRect.bottom).append(", left: "),
                    outRect.left,
                    TAG
                )

            }
            else -> {
                // Inner columns split the share so both neighbouring gaps match. With a share of
                // 10 in 3 columns, column 1 gets left 10 / 2 * 1 = 5 and right 5, so both of its
                // gaps are 10 + 5 = 15.
                outRect.left = outerHorizontalValue / (spanCount - 1) * spanIndex
                outRect.right = outerHorizontalValue - outRect.left
                g_2.n(
                    z.a("multi column, inner spanIndex, pos: ", position, ", top: ").append(outRect.top)
                        .append(", bottom: ").append(outRect.bottom).append(", left: ").append(outRect.left)
                        .append(", right: "),
                    outRect.right,
                    TAG
                )
            }
        }
    }

    /**
     * TAG is the tag passed to every log call in this class.
     */
    companion object {
        const val TAG = "SceneGridItemDecoration"
    }
}
