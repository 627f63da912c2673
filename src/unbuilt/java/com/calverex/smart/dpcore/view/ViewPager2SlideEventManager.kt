/*
 * Decides when pull-to-refresh and load-more may be enabled on a screen where an AppBarLayout
 * collapses above a ViewPager2, and reports each decision through SwipeCallback. Two pieces of
 * shared state drive it: the app bar's state from the offset listener, and whether the last
 * checked RecyclerView is scrolled to its top. Refresh is allowed only when the bar is open and
 * the list is at its top. Load more is allowed only when the bar is closed and the list cannot
 * scroll further down. Callers must call setPageSelected after each page change so the lists on
 * that page get scroll listeners.
 */
package com.calverex.smart.dpcore.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.calverex.smart.dpcore.utils.ViewUtils
import com.calverex.utilscore.logger.ThingLogUtil
import java.util.WeakHashMap

/**
 * 用于管理 viewpager2 接管 appbarlayout 的滑动事件。使用 setPageSelected 来通知管理器当前要设置的pager
 */
class ViewPager2SlideEventManager(
    private val appBarLayout: AppBarLayout,
    private val viewPager2: ViewPager2,
    private val swipeCallback: SwipeCallback
) {

    /**
     * Starts as OPEN, the state assumed before any offset callback arrives.
     */
    private var mAppBarStatus: AppBarStatus =
        AppBarStatus.OPEN
    /**
     * A single flag is shared by every list on every page, so the last list checked overwrites it.
     */
    private var rvVerticalScrollOffsetTop = true
    /**
     * Weak keys let discarded RecyclerViews be collected, and the map lets a repeated selection
     * replace a list's listener instead of adding another.
     */
    private val scrollListeners = WeakHashMap<RecyclerView, RecyclerView.OnScrollListener>()


    init {
        viewPager2.parent.let { DistanceChecker(appBarLayout, it as View) }

        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appbar, verticalOffset ->
            //verticalOffset < 0  向上滑距离  verticalOffset < appbar.totalScrollRange 向下滑距离
            val offset = verticalOffset + appbar.totalScrollRange
            mAppBarStatus = when {
                // With a totalScrollRange of 0 the offset is 0 and this first branch wins, so a
                // bar that cannot collapse always counts as OPEN.
                offset >= appbar.totalScrollRange -> AppBarStatus.OPEN
                offset == 0 -> AppBarStatus.CLOSE
                else -> AppBarStatus.IN
            }
            swipeCallback.onRefreshEnable(rvVerticalScrollOffsetTop && mAppBarStatus == AppBarStatus.OPEN)
            ThingLogUtil.i(
                "onRefreshEnable",
                "appBarLayout rvVerticalScrollOffsetTop=$rvVerticalScrollOffsetTop mAppBarStatus=${mAppBarStatus == AppBarStatus.OPEN}"
            )
            // This only disables load more; re-enabling it is left to the list checks once the bar
            // is CLOSE.
            if (mAppBarStatus != AppBarStatus.CLOSE) {
                //appbar未完全关闭，禁用加载更多
                swipeCallback.onLoadMoreEnable(false)
            }
        })
    }

    /**
     * 当设置 ViewPager2 选中 某一页通知此方法去更新下拉刷新及上拉加载
     */
    fun setPageSelected(position: Int) {
        //获取页卡布局
        val currentPage =
            viewPager2.getChildAt(0).let { (it as RecyclerView).layoutManager as LinearLayoutManager }
                .findViewByPosition(
                    position
                )
                ?: return
        // When the page at this position has no view yet, the method has already returned without
        // any callbacks.
        val rvList = ViewUtils.getRvViews(currentPage)
        rvList.forEach { rv ->
            rvVerticalScrollOffsetTop = rv.computeVerticalScrollOffset() <= 0
            // On a page with several lists each pass calls the callback again, so the last list's
            // state wins.
            swipeCallback.onRefreshEnable(rvVerticalScrollOffsetTop && mAppBarStatus == AppBarStatus.OPEN)
            ThingLogUtil.i(
                "onRefreshEnable",
                "setPageSelected rvVerticalScrollOffsetTop=$rvVerticalScrollOffsetTop mAppBarStatus=${mAppBarStatus == AppBarStatus.OPEN}"
            )
            // canScrollVertically(1) is false when the list is at its bottom or too short to
            // scroll.
            swipeCallback.onLoadMoreEnable(!rv.canScrollVertically(1) && mAppBarStatus == AppBarStatus.CLOSE)
            // A listener added to this list by an earlier selection is removed before the new one
            // is attached.
            scrollListeners.remove(rv)?.let { rv.removeOnScrollListener(it) }
            // Listeners are removed only when the same list is selected again, so lists on pages
            // no longer selected keep updating the shared flag and the callback when they scroll.
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    rvVerticalScrollOffsetTop = rv.computeVerticalScrollOffset() <= 0
                    // State 0 is SCROLL_STATE_IDLE, so refresh comes back only once scrolling
                    // stops at the top.
                    if (newState == 0 && rvVerticalScrollOffsetTop) {
                        swipeCallback.onRefreshEnable(rvVerticalScrollOffsetTop && mAppBarStatus == AppBarStatus.OPEN)
                        ThingLogUtil.i(
                            "onRefreshEnable",
                            "onScrollStateChanged rvVerticalScrollOffsetTop=$rvVerticalScrollOffsetTop mAppBarStatus=${mAppBarStatus == AppBarStatus.OPEN}"
                        )
                    }

                    // At the bottom, load more follows the bar state; elsewhere it stays disabled,
                    // as onScrolled left it.
                    if (!recyclerView.canScrollVertically(1)) {
                        swipeCallback.onLoadMoreEnable(mAppBarStatus == AppBarStatus.CLOSE)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Any scroll movement turns both off; refresh returns through the idle check
                    // or an offset change, and load more through the idle check or a new
                    // selection.
                    swipeCallback.onRefreshEnable(false)
                    swipeCallback.onLoadMoreEnable(false)
                    ThingLogUtil.i("onRefreshEnable", "onScrolled false")

                }
            }.also { scrollListeners[rv] = it })
        }

    }


    /**
     * IN means the bar is partly collapsed.
     */
    enum class AppBarStatus {
        OPEN, CLOSE, IN
    }

    interface SwipeCallback {
        fun onRefreshEnable(enable: Boolean)
        fun onLoadMoreEnable(enable: Boolean)
    }

}
