/*
 * Spaces the dashboard's items horizontally: the first item gets the P4 theme gap on its left,
 * every other item gets the P3 gap there, and the last item also gets P4 on its right, so both
 * list ends share one margin. Both gaps are converted from dp to pixels once, on first use.
 */
package com.calverex.smart.scene.home.dashboard

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.theme.ThingTheme

class SceneDashBoardItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {


    private val space by lazy {
        ThingThemeUtil.dp2px(context, ThingTheme.getDimen("P3"))
    }

    private val edge by lazy {
        ThingThemeUtil.dp2px(context, ThingTheme.getDimen("P4"))
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {


        val position = parent.getChildAdapterPosition(view)

        if (position == 0) {
            outRect.left = edge
        } else {
            outRect.left = space
        }
        if (position == parent.adapter!!.itemCount - 1) {
            outRect.right = edge
        }
    }
}
