/*
 * Rebuilds a RecyclerView grid when a safe-size screen change alters the span count.
 * onSafeSizeScreenChange computes the span from the new width through PadSceneUtil. If it differs
 * from the current span, it stores the width in lastWidth and posts the runner on the main looper
 * after 100 ms. The runner waits again while the RecyclerView is in layout; otherwise it
 * recomputes the span from lastWidth and applies it. Applying replaces the first item decoration,
 * resets the recycled view pool and installs a new SafeSizeGridLayoutManager with a lookup from
 * creator.
 */
package com.calverex.smart.scene.home.optimize

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.basic.ISafeSizeScreenOnChangeListener
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.PadSceneUtil
import com.calverex.smart.scene.business.util.PadWrapperUtil
import java.util.Arrays

class FoldingScreenLayoutObserver(
    private val activity: Activity,
    private val recyclerView: RecyclerView,
    private val key: String,
    private val creator: (spanCount: Int) -> GridLayoutManager.SpanSizeLookup,
    private val decorationCreator: (isLand: Boolean) -> RecyclerView.ItemDecoration
) : ISafeSizeScreenOnChangeListener {

    companion object {
        const val TAG = "FoldingScreenLayoutObserver"
    }

    /**
     * Updated only when a span change is detected; the runner reads it later, so it always holds
     * the latest such width.
     */
    private var lastWidth: Int = 0
    /**
     * Posts go to the main looper, so the runner's view changes run on the main thread.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val runner = Runnable {
        // The layout manager is not swapped during a layout pass; the runner re-posts itself every
        // 100 ms until the pass has ended.
        if (recyclerView.isInLayout) {
            L.e(TAG, "still in layout, schedule next update")
            scheduleNextUpdate()
        } else {
            // The span is recomputed here with the landscape flag read at run time, rather than
            // carried over from the change event.
            applySpanCountUpdate(
                PadSceneUtil.getSpanCount(
                    PadWrapperUtil.showAsPadLandScape(),
                    activity,
                    key,
                    lastWidth
                )
            )
        }
    }

    override fun onSafeSizeScreenChange(size: IntArray, size2: IntArray) {
        val sizeText = Arrays.toString(size)
        val size2Text = Arrays.toString(size2)
        L.i(
            TAG,
            "onSafeSizeScreenChange. size: $sizeText, size2: $size2Text."
        )
        // The first element of size2 is taken as the width; size is only logged.
        val newWidth = size2[0]
        val newSpanCount = PadSceneUtil.getSpanCount(
            PadWrapperUtil.showAsPadLandScape(),
            activity,
            key,
            newWidth
        )
        // The cast requires the current layout manager to be a GridLayoutManager.
        val manager = recyclerView.layoutManager as GridLayoutManager
        if (manager.spanCount != newSpanCount) {
            lastWidth = newWidth
            L.i(
                TAG, "span changed from: ${manager.spanCount} " +
                        "to $newSpanCount, width: $lastWidth schedule update"
            )
            scheduleNextUpdate()
        }
    }

    private fun scheduleNextUpdate() {
        // Two changes within 100 ms post the runner twice. Both runs read the latest lastWidth, so
        // the second finds the span already applied and does nothing.
        handler.postDelayed(runner, 100L)
    }

    private fun applySpanCountUpdate(spanCount: Int) {
        val currentSpanCount = (recyclerView.layoutManager as GridLayoutManager).spanCount
        if (currentSpanCount != spanCount) {
            L.i(
                TAG,
                "Effective rv grid(SafeSizeGridLayoutManager) & span count($spanCount)"
            )
            // The decoration is replaced only when one exists. The new one is appended, so with
            // several decorations it ends up last.
            if (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
                recyclerView.addItemDecoration(
                    decorationCreator(
                        PadWrapperUtil.showAsPadLandScape()
                    )
                )
            }
            // A fresh pool keeps views recycled under the old grid out of the new layout manager.
            recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
            recyclerView.layoutManager = SafeSizeGridLayoutManager(activity, spanCount).also {
                it.spanSizeLookup = creator(spanCount)
            }
        }
    }
}
