/*
 * Watches global layouts for a change in the window's decor view width and swaps the
 * RecyclerView's grid when the span count derived from that width changes. onGlobalLayout records
 * the new width in lastWidth, compares the span count from PadSceneUtil with the current
 * GridLayoutManager's, and on a mismatch posts runner to the main thread after 100 ms. runner
 * waits out any layout pass in progress, recomputes the span count from lastWidth, and only then
 * installs a new recycled view pool and a GridLayoutManager2 with a lookup from creator. Both
 * paths cast the current layout manager to GridLayoutManager, so the RecyclerView must already
 * have one.
 */
package com.calverex.smart.scene.home.optimize

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.PadSceneUtil
import com.calverex.smart.scene.business.util.PadWrapperUtil

class SplitLayoutObserver(
    private val activity: Activity,
    private val recyclerView: RecyclerView,
    private val key: String,
    private val creator: Function1<Int, GridLayoutManager.SpanSizeLookup>,
): ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        const val TAG = "SplitLayoutObserver"
    }

    /**
     * Created on first scheduling and bound to the main looper, so runner touches the RecyclerView
     * on the UI thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Width seen at the last global layout, shared with runner; starting at 0 means the first
     * callback with a nonzero width always goes on to compute a span count.
     */
    private var lastWidth = 0

    // Rebuilds the grid once the RecyclerView has finished its current layout pass
    private val runner = Runnable {
        // The swap waits until no layout pass is running, retrying every 100 ms until the pass
        // ends.
        if (recyclerView.isInLayout) {
            L.e(TAG, "still in layout, schedule next update");
            scheduleNextUpdate()
        } else {
            // Recomputed from lastWidth instead of reusing the value from onGlobalLayout, so a
            // width that changed again during the delay is honored.
            val spanCount = PadSceneUtil.getSpanCount(PadWrapperUtil.showAsPadLandScape(), activity, key, lastWidth)
            val oldGridManager = (recyclerView.layoutManager as GridLayoutManager)
            // Skips the swap when the counts already match, e.g. when the width changed and
            // changed back within the delay.
            if (oldGridManager.spanCount != spanCount) {
                L.i(TAG, "Effective rv grid(GridLayoutManager2) & span count($spanCount)")

                // A new pool keeps holders recycled under the old layout manager from being reused
                // by the new one.
                recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool());

                // The lookup is built by creator for the new span count, so per-position spans
                // match the new number of columns.
                recyclerView.layoutManager = GridLayoutManager2(activity, spanCount).apply {
                    spanSizeLookup = creator(spanCount)
                }
            }
        }
    };

    /**
     * Global layouts fire often; the width check makes most calls return at once, and only a
     * change in span count schedules work.
     */
    override fun onGlobalLayout() {
        val decorViewWidth = activity.window.decorView.width
        if (lastWidth == decorViewWidth) {
            return
        }
        lastWidth = decorViewWidth
        val spanCount = PadSceneUtil.getSpanCount(PadWrapperUtil.showAsPadLandScape(), activity, key, lastWidth)
        L.d(TAG, "width: $lastWidth => $spanCount")

        val rvOldSpanCount = (recyclerView.layoutManager as GridLayoutManager).spanCount
        if (rvOldSpanCount != spanCount) {
            L.i(TAG, "span changed from: $rvOldSpanCount to $spanCount, schedule update")
            scheduleNextUpdate()
        }
    }

    private fun scheduleNextUpdate() {
        handler.postDelayed(
            runner,
            100
        )
    }
}
