/*
 * Builds the home page's content view from container config: with no config, every content
 * provider goes into one RecyclerView; otherwise the "sticky" and "pages" config values pick
 * providers whose config names contain them. Those providers are taken out of mContentProvider,
 * the rest fill a collapsing list, the sticky provider gets its own list, and the pages provider's
 * adapter drives a ViewPager2. A shared ViewPager2DataSource created in onCreate links tab taps to
 * the pager and receives the pager's scroll events. scrollToTop undoes the AppBar offset and
 * scrolls the current page's nested lists to the start.
 */
package com.calverex.smart.dpcore.container

import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.calverex.smart.dpcore.R
import com.calverex.smart.dpcore.container.base.ViewDPCContainer
import com.calverex.smart.dpcore.datasource.AbstractShareDataSource
import com.calverex.smart.dpcore.datasource.source.OnTab2ChangeCallback
import com.calverex.smart.dpcore.datasource.source.Page2ChangeCallback
import com.calverex.smart.dpcore.datasource.source.ViewPager2DataSource
import com.calverex.smart.dpcore.provider.base.AbstractDPCProvider
import com.calverex.smart.dpcore.utils.ViewUtils
import com.calverex.smart.dpcore.view.PaddingItemDecoration
import com.calverex.smart.dpcore.view.ViewPager2SlideEventManager

class HomeViewPage2Container : ViewDPCContainer() {

    /**
     * Stays null until onCreate runs; every use is a safe call, so pager linking and event
     * forwarding are skipped while it is null.
     */
    private var viewPagerDataSource: AbstractShareDataSource<Page2ChangeCallback, String>? = null

    override fun initContentLayout(): View {
        val config = mDSLTemplate?.container?.config
        //无容器配置时使用单个RecyclerView
        if (config == null) {
            val rvContent = RecyclerView(mContext!!)
            initCollapsed(rvContent)
            return rvContent
        }
        // A missing key becomes an empty string, and an empty key matches no provider, so that
        // section is built without a provider.
        val sticky = config.getString(HOMEPAGE_STICKY) ?: ""
        val pages = config.getString(HOMEPAGE_PAGES) ?: ""
        var stickProvider: AbstractDPCProvider? = null
        var pagesProvider: AbstractDPCProvider? = null
        // Matching is a substring test on each provider's config name; if several names match, the
        // last one iterated is kept, and one provider can be picked as both sticky and pages.
        providerConfigMap.forEach {
            if (sticky.isNotEmpty() && it.value.name.contains(sticky)) {
                stickProvider = it.key
            }
            if (pages.isNotEmpty() && it.value.name.contains(pages)) {
                pagesProvider = it.key
            }

        }
        // Removing from mContentProvider changes the shared list, so later users such as
        // PaddingItemDecoration see it without the sticky and pages providers.
        stickProvider?.let {
            mContentProvider.remove(it)
        }
        pagesProvider?.let {
            mContentProvider.remove(it)
        }

        // Builds a separate list that leaves out both picked providers, for the collapsing
        // RecyclerView.
        val collepsed =
            mContentProvider.filterNot {
                it == stickProvider || it == pagesProvider
            }
        //初始化折叠内容
        val contentView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_homepage_container, null, false)
        val rvCollapsed = contentView.findViewById<RecyclerView>(R.id.rvCollapsed)
        initCollapsed(rvCollapsed, collepsed)
        //吸顶部分
        initSticky(contentView, stickProvider)
        //分页部分
        initViewPager2(contentView, pagesProvider)
        return contentView
    }

    private fun initViewPager2(rootView: View, pagesProvider: AbstractDPCProvider?) {
        val appBar = rootView.findViewById<AppBarLayout>(R.id.appBar)
        val viewPager2 = rootView.findViewById<ViewPager2>(R.id.viewpager2)

        (viewPagerDataSource?.getDataSource()?.apply {
            setViewPager2(viewPager2)
        })
        // Keeps one page on each side of the current one built and attached.
        viewPager2.offscreenPageLimit = 1
        // The manager works from the AppBar and the pager; its callbacks switch load-more (only
        // when mDisableLoadMore is false) and pull-to-refresh on mSwipeToLoadLayout.
        val viewPager2SlideEventManager =
            ViewPager2SlideEventManager(
                appBar, viewPager2, object : ViewPager2SlideEventManager.SwipeCallback {
                    override fun onLoadMoreEnable(enable: Boolean) {
                        if (!mDisableLoadMore) {
                            mSwipeToLoadLayout?.setLoadMoreEnabled(enable)
                        }
                    }

                    override fun onRefreshEnable(enable: Boolean) {
                        mSwipeToLoadLayout?.setRefreshEnabled(enable)
                    }
                }
            )
        // With no pages provider, the pager has no adapter and no tab or page listeners are set
        // up.
        pagesProvider?.let {
            viewPager2.adapter = providerMap[it]
            //同步指示器
            viewPagerDataSource?.dataSource?.let { dataSource ->
                dataSource.setTabCallback(object : OnTab2ChangeCallback {
                    override fun onTabSelected(position: Int) {
                        viewPager2.currentItem = position
                    }
                })
            }
            viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Posting runs the forwarding after the pager's current callback returns; each
                    // event is posted separately and reaches viewPageCallback in the order it was
                    // posted.
                    viewPager2.post {
                        //同步滚动位置
                        viewPagerDataSource?.dataSource?.viewPageCallback?.onPageSelected(position)
                        //hack滑动更新滑动相关手势事件
                        viewPager2SlideEventManager.setPageSelected(position)
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    viewPager2.post {
                        //同步滚动位置
                        viewPagerDataSource?.dataSource?.viewPageCallback?.onPageScrolled(
                            position,
                            positionOffset,
                            positionOffsetPixels
                        )
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    viewPager2.post {
                        //同步滚动位置
                        viewPagerDataSource?.dataSource?.viewPageCallback?.onPageScrollStateChanged(
                            state
                        )
                    }
                }
            }
            )
        }
    }

    private fun initSticky(
        rootView: View,
        stickProvider: AbstractDPCProvider?
    ) {
        val stickyGroup = rootView.findViewById<RecyclerView>(R.id.stickyGroup)
        stickyGroup.layoutManager = LinearLayoutManager(mContext!!)
        stickyGroup.itemAnimator = null
        stickProvider?.let {
            // The sticky adapter is wrapped alone in a ConcatAdapter and stored in mConcatMap
            // together with its RecyclerView.
            val stickyAdapter = providerMap[stickProvider]
            val contentAdapters = arrayOf(stickyAdapter)
            val stickyConcatAdapter = ConcatAdapter(*contentAdapters)
            stickyGroup.adapter = stickyConcatAdapter
            mConcatMap[stickProvider] = Pair(stickyConcatAdapter, stickyGroup)
        } ?: run {
            // With no sticky provider, the sticky list is hidden.
            stickyGroup?.visibility = View.GONE
        }
    }

    /**
     * The default argument serves the no-config path, where every content provider is placed in
     * one list.
     */
    private fun initCollapsed(
        rvCollapsed: RecyclerView,
        collepsed: List<AbstractDPCProvider> = mContentProvider
    ) {
        rvCollapsed.layoutManager = LinearLayoutManager(mContext!!)
        rvCollapsed.itemAnimator = null
        //RecyclerView组合
        val contentAdapters = getContentAdapters(collepsed)
        val homeConcatAdapter = ConcatAdapter(contentAdapters)
        // The decoration receives the full mContentProvider and the container config, not just the
        // collepsed list.
        rvCollapsed.addItemDecoration(
            PaddingItemDecoration(
                mDSLTemplate?.container?.config,
                homeConcatAdapter,
                mContentProvider,
                providerConfigMap
            )
        )
        rvCollapsed.adapter = homeConcatAdapter
        bindContentListToConcat(collepsed, rvCollapsed)
    }

    override fun onCreate(fragment: Fragment) {
        super.onCreate(fragment)
        viewPagerDataSource =
            dataSourceManager.createShareDataSourceToWhiteList(ViewPager2DataSource::class.java)
    }

    /**
     * Runs only after the view exists; each lookup that comes back null ends the call early.
     */
    override fun scrollToTop() {
        //重置AppBar偏移
        val appBar = mView?.findViewById<AppBarLayout?>(R.id.appBar) ?: return
        val params = appBar.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is AppBarLayout.Behavior) {
            // The offset is written only when it is not already 0.
            if ((behavior as AppBarLayout.Behavior).topAndBottomOffset != 0) {
                (behavior as AppBarLayout.Behavior).topAndBottomOffset = 0
            }
        }
        //滚动到顶
        val viewPager2 = mView?.findViewById<ViewPager2?>(R.id.viewpager2) ?: return

        // A pager with no children has not been laid out yet, so there is nothing to scroll.
        if (viewPager2.childCount <= 0) {
            return
        }
        // The pager's first child is taken as its inner RecyclerView, and the page view is looked
        // up by the current item's position; if that page is not attached, the call returns and
        // pull-to-refresh is not re-enabled.
        val rvCurrent = viewPager2.getChildAt(0) as RecyclerView
        val currentPosition = viewPager2.currentItem
        val vItem = (rvCurrent.layoutManager as? LinearLayoutManager)
            ?.findViewByPosition(currentPosition) ?: return
        //获取所有嵌套RecyclerView
        val rvList = ViewUtils.getRvViews(vItem)
        rvList.forEach {
            it.layoutManager?.scrollToPosition(0)
        }
        //恢复下拉刷新状态
        mSwipeToLoadLayout?.setRefreshEnabled(true)
    }

    companion object {
        /**
         * Config keys whose values are matched against provider names in initContentLayout.
         */
        const val HOMEPAGE_STICKY = "sticky"
        const val HOMEPAGE_PAGES = "pages"
    }
}
