package com.calverex.smart.scene.business.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Watches a list for items that come into view. An item counts as exposed when at least half of
 * it is on screen; it is reported once each time it comes into view (after layout and after every
 * scroll), and reported as gone when it leaves.
 */
class ExposeUtil {

    private var recyclerView: RecyclerView? = null
    private var listener: OnItemExposeListener? = null
    private var extListener: OptimizeOnItemExposeExtListener? = null

    /** The adapter positions on screen at the last check. */
    private val visiblePositions = HashSet<Int>()

    fun setRecyclerItemExposeListener(recyclerView: RecyclerView?, listener: OnItemExposeListener) {
        this.listener = listener
        attach(recyclerView)
    }

    fun setRecyclerItemExposeListener(
        recyclerView: RecyclerView?,
        listener: OptimizeOnItemExposeExtListener
    ) {
        this.extListener = listener
        attach(recyclerView)
    }

    private fun attach(rv: RecyclerView?) {
        rv ?: return
        recyclerView = rv
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handleCurrentVisibleItems()
                }
            }
        })
        rv.viewTreeObserver.addOnGlobalLayoutListener { handleCurrentVisibleItems() }
    }

    /** Checks what is on screen now and reports the changes since the last check. */
    fun handleCurrentVisibleItems() {
        val rv = recyclerView ?: return
        if (!rv.isShown || !rv.getGlobalVisibleRect(Rect())) {
            return
        }
        val range = visibleRange(rv.layoutManager) ?: return
        val nowVisible = HashSet<Int>()
        if (range.first >= 0) {
            for (position in range.first..range.second) {
                val view = rv.layoutManager?.findViewByPosition(position) ?: continue
                if (isHalfVisible(view)) {
                    nowVisible.add(position)
                    if (!visiblePositions.contains(position)) {
                        listener?.onItemViewVisible(true, position)
                        extListener?.onItemViewVisibleExt(true, position, view)
                    }
                }
            }
        }
        for (position in visiblePositions) {
            if (!nowVisible.contains(position)) {
                listener?.onItemViewVisible(false, position)
                rv.layoutManager?.findViewByPosition(position)?.let {
                    extListener?.onItemViewVisibleExt(false, position, it)
                }
            }
        }
        visiblePositions.clear()
        visiblePositions.addAll(nowVisible)
    }

    private fun visibleRange(layoutManager: RecyclerView.LayoutManager?): Pair<Int, Int>? {
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition() to
                    layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val first = layoutManager.findFirstVisibleItemPositions(null)
                val last = layoutManager.findLastVisibleItemPositions(null)
                (first.filter { it >= 0 }.minOrNull() ?: -1) to (last.maxOrNull() ?: -1)
            }
            else -> null
        }
    }

    private fun isHalfVisible(view: View): Boolean {
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect) || view.width == 0 || view.height == 0) {
            return false
        }
        return rect.width() * 2 >= view.width && rect.height() * 2 >= view.height
    }
}
