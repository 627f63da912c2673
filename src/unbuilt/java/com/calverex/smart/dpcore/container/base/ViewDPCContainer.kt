/*
 * Builds a container screen from an inflated base layout and fills it with RecyclerViews, each fed
 * by a provider's adapter: a background list behind everything, a header list at the top of the
 * content column, and content, skeleton, empty, loading and error views stacked in the swipe
 * target. init must run before getView, because getView looks up children of mView. mConcatMap
 * ties each provider to the ConcatAdapter and RecyclerView it renders in; content providers share
 * the pair a subclass registers through bindContentListToConcat. setProviders diffs the content
 * providers, rebuilds their adapter order and reloads, parking the request while a reload is
 * running. Show and hide requests are tracked per provider and posted to the view, so state views
 * change on the UI queue rather than inline.
 */
package com.calverex.smart.dpcore.container.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.R
import com.calverex.smart.dpcore.bean.CheckSetProviderWrapper
import com.calverex.smart.dpcore.bean.ConfigWrapper
import com.calverex.smart.dpcore.bean.DSLTemplate
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.bean.ProviderWrapper
import com.calverex.smart.dpcore.provider.base.AbstractDPCProvider
import com.calverex.smart.dpcore.provider.proxy.Adapter
import com.calverex.smart.dpcore.utils.Node
import com.calverex.smart.uispecs.component.SwipeToLoadLayout
import java.util.LinkedList

abstract class ViewDPCContainer : ThingDPCContainer() {

    /**
     * Each provider maps to the ConcatAdapter holding its adapter and the RecyclerView showing it;
     * show, hide, replace and getAttachView all look providers up here, and a missing entry makes
     * them no-ops or, in getAttachView, a crash.
     */
    var mConcatMap: HashMap<AbstractDPCProvider, Pair<ConcatAdapter, RecyclerView>> = HashMap()

    var mView: ViewGroup? = null
    private var mErrorView: View? = null
    private var mLoadingView: View? = null
    private var mSkeletonView: View? = null
    private var mContentView: View? = null
    var mSwipeToLoadLayout: SwipeToLoadLayout? = null
    var mEmptyView: View? = null
    /**
     * Records the last disableLoadMore or enableLoadMore call.
     */
    var mDisableLoadMore = false

    private var mContentConcatAdapter: ConcatAdapter? = null
    private var mContentRVList: RecyclerView? = null

    /**
     * Both fields are null until bindContentListToConcat runs, so the !! here throws if
     * addProvider is reached before the subclass has bound its content list.
     */
    private fun getContentConcatPair(): Pair<ConcatAdapter, RecyclerView> =
        mContentConcatAdapter!! to mContentRVList!!

    /**
     * Each show call adds its provider and each hide removes it; the view is hidden only once the
     * set is empty. For example, if A and B both show loading and only A hides, the loading view
     * stays until B hides too.
     */
    private val loadingSet = HashSet<AbstractDPCProvider>()
    private val emptySet = HashSet<AbstractDPCProvider>()
    private val errorSet = HashSet<AbstractDPCProvider>()
    private val skeletonSet = HashSet<AbstractDPCProvider>()
    /**
     * Holds only the latest request made during a reload; a second setProviders call while
     * reloading overwrites the first.
     */
    private var checkSetProviderWrapper: CheckSetProviderWrapper? = null

    /**
     * Sets the flag even when the swipe layout is absent, so the intent is kept although nothing
     * on screen changes.
     */
    fun disableLoadMore() {
        mDisableLoadMore = true
        mSwipeToLoadLayout?.isLoadMoreEnabled = false
    }

    fun enableLoadMore() {
        mDisableLoadMore = false
        mSwipeToLoadLayout?.isLoadMoreEnabled = true
    }

    /**
     * Inflating with a null root drops the layout params of the XML root, so full-size params are
     * set by hand afterwards.
     */
    override fun init(mContext: Context, mDSLTemplate: DSLTemplate) {
        super.init(mContext, mDSLTemplate)
        mView = LayoutInflater.from(mContext).inflate(
            R.layout.layout_base_container, null
        ) as ViewGroup
        mView?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Only the CONTENT node reports providers; any other node gets an empty list. A provider with
     * no config entry gets an empty name and null extParam and node, and no entry is ever dropped
     * because the lambda always returns a wrapper.
     */
    override fun getProviders(node: Node): List<ProviderWrapper> {
        return if (node == Node.CONTENT) {
            mContentProvider.mapNotNull {
                val wrapper = providerConfigMap[it]
                ProviderWrapper(wrapper?.name ?: "", it, wrapper?.extParam, wrapper?.node)
            }
        } else {
            LinkedList()
        }
    }

    /**
     * Order matters: views added later to the swipe target sit above earlier ones, so error draws
     * over loading, loading over empty, and so on down to the content view; the background goes to
     * index 0 of the root, behind all.
     */
    override fun getView(): View? {
        initRefreshLayout()
        initHeaderLayout()

        // 初始化背景
        initBackgroundLayout()
        // 初始化内容显示位
        initInternalContentLayout()
        // 初始化骨架图
        initSkeletonLayout()
        // 初始化空
        initEmptyLayout()
        // 初始化加载中
        initLoadingLayout()
        // 初始化错误
        initErrorLayout()

        return mView
    }

    /**
     * Content adapters are registered in providerMap before initContentLayout runs, so
     * getContentAdapters can return them at that point. The content view starts GONE and appears
     * only through showContentView.
     */
    private fun initInternalContentLayout() {
        if (mContentProvider.isNotEmpty() && mContext != null) {
            mContentProvider.forEach {
                providerMap[it] = it.adapter
            }
            val view = initContentLayout()
            view.visibility = View.GONE
            mView?.findViewById<RelativeLayout>(R.id.swipe_target)
                ?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            mContentView = view
        } else {
            // mEmptyView has not been created yet when getView reaches this point, so the empty
            // view's starting visibility is really decided in initEmptyLayout.
            mEmptyView?.visibility = View.VISIBLE
        }
    }

    /**
     * Each state view is its own vertical RecyclerView on the provider's adapter, with item
     * animations turned off.
     */
    private fun initEmptyLayout() {
        if (mEmptyProvider == null || mContext == null) return
        mEmptyView = RecyclerView(mContext!!).apply {
            providerMap[mEmptyProvider!!] = mEmptyProvider!!.adapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(mContext)
            adapter = providerMap[mEmptyProvider]
        }
        mView?.findViewById<RelativeLayout>(R.id.swipe_target)?.addView(
            mEmptyView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The empty view starts visible only when there are no content providers.
        mEmptyView?.visibility = if (mContentProvider.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun initErrorLayout() {
        if (mErrorProvider == null || mContext == null) return
        mErrorView = RecyclerView(mContext!!).apply {
            providerMap[mErrorProvider!!] = mErrorProvider!!.adapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(mContext)
            adapter = providerMap[mErrorProvider]
        }
        mView?.findViewById<RelativeLayout>(R.id.swipe_target)?.addView(
            mErrorView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The error view starts hidden and appears only through showErrorContainer.
        mErrorView?.visibility = View.GONE
    }

    private fun initLoadingLayout() {
        if (mLoadingProvider == null || mContext == null) return
        mLoadingView = RecyclerView(mContext!!).apply {
            providerMap[mLoadingProvider!!] = mLoadingProvider!!.adapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(mContext)
            adapter = providerMap[mLoadingProvider]
        }
        mView?.findViewById<RelativeLayout>(R.id.swipe_target)?.addView(
            mLoadingView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The loading view starts hidden; showLoadingVisible also keeps it hidden while the
        // skeleton is showing.
        mLoadingView?.visibility = View.GONE
    }

    /**
     * The background list is not kept in a field, so no show or hide call can reach it; it stays
     * as added, behind every other child of the root.
     */
    private fun initBackgroundLayout() {
        if (mBackgroundProvider == null || mContext == null) return
        (RecyclerView(mContext!!).apply {
            providerMap[mBackgroundProvider!!] = mBackgroundProvider!!.adapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(mContext)
            adapter = providerMap[mBackgroundProvider]
        }).apply {
            mView?.findViewById<FrameLayout>(R.id.rootView)
                ?.addView(
                    this,
                    0,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
        }
    }

    /**
     * The skeleton is left visible as added, so it shows from the start until
     * hideSkeletonContainer empties skeletonSet.
     */
    private fun initSkeletonLayout() {
        if (mSkeletonProvider == null || mContext == null) return
        (RecyclerView(mContext!!).apply {
            mSkeletonView = this
            providerMap[mSkeletonProvider!!] = mSkeletonProvider!!.adapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(mContext)
            adapter = providerMap[mSkeletonProvider]
        }).apply {
            mView?.findViewById<RelativeLayout>(R.id.swipe_target)?.addView(
                this, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    private var mHeaderView: RecyclerView? = null

    /**
     * The header gets its own ConcatAdapter so show and hide can swap its adapter for
     * Adapter.empty; it is placed first in the content column with wrap-content height.
     */
    private fun initHeaderLayout() {
        if (mHeaderProvider == null || mContext == null) return
        mHeaderView = RecyclerView(mContext!!)
        providerMap[mHeaderProvider!!] = mHeaderProvider!!.adapter
        val headerAdapter = ConcatAdapter(providerMap[mHeaderProvider])
        mConcatMap[mHeaderProvider!!] = headerAdapter to mHeaderView!!
        mHeaderView?.adapter = headerAdapter
        mHeaderView?.itemAnimator = null
        mHeaderView?.layoutManager = LinearLayoutManager(mContext)
        mView?.findViewById<LinearLayout>(R.id.contentView)
            ?.addView(
                mHeaderView, 0, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
    }

    /**
     * Must run first in getView, since it looks up the swipe layout that the other steps rely on
     * through its listeners.
     */
    private fun initRefreshLayout() {
        mSwipeToLoadLayout = mView?.findViewById(R.id.swipeLayoutContainer)
        if (mPullAnimationProvider != null) {
            providerMap[mPullAnimationProvider!!] = mPullAnimationProvider!!.adapter
            val refreshAdapter = providerMap[mPullAnimationProvider]
            // A single view holder of view type 0 is created and its itemView used as the pull
            // header; the adapter never binds it. The !! throws if a pull provider exists but the
            // layout has no swipe container.
            val refreshView = refreshAdapter?.onCreateViewHolder(mSwipeToLoadLayout!!, 0)?.itemView
            mSwipeToLoadLayout?.let {
                it.isRefreshEnabled = true
                it.setRefreshHeaderView(refreshView)
            }
        } else {
            mSwipeToLoadLayout?.isRefreshEnabled = false
        }
        // The refresh listener is installed even when refreshing is disabled; it triggers a full
        // reload.
        mSwipeToLoadLayout?.setOnRefreshListener { reloadOnRefresh(this) }

        if (mLoadMoreProvider != null) {
            providerMap[mLoadMoreProvider!!] = mLoadMoreProvider!!.adapter
            val refreshAdapter = providerMap[mLoadMoreProvider]
            val logoView = refreshAdapter?.onCreateViewHolder(mSwipeToLoadLayout!!, 0)?.itemView
            mSwipeToLoadLayout?.let {
                it.isLoadMoreEnabled = true
                it.setLoadMoreFooterView(logoView)
            }
            // The footer is shown only if some provider in providerConfigMap supports load-more;
            // hideRefreshLoading enables it again later if one appears.
            if (getSupportLoadMoreList().isEmpty()) {
                // 禁用掉，全局没有监听，就不需要触发了
                disableLoadMore()
            }
        } else {
            mSwipeToLoadLayout?.isLoadMoreEnabled = false
        }
        mSwipeToLoadLayout?.setOnLoadMoreListener { refreshLoadMore(this) }
    }

    /**
     * Reloads all data as soon as the view is created.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        // 重新加载所有数据
        reloadContainer()
    }

    /**
     * Each new provider gets its config, or an empty ConfigWrapper, is created with its extParam,
     * has its view created, and is then registered against the shared content concat pair. The
     * adapter is not placed in the concat here; adjustProviders does that afterwards in list
     * order.
     */
    private fun addProvider(
        addList: List<AbstractDPCProvider>,
        configMap: Map<AbstractDPCProvider, ConfigWrapper>
    ) {
        addList.forEach {
            providerConfigMap[it] = configMap[it] ?: ConfigWrapper()
            val extParam = configMap[it]?.extParam ?: ExtParam()
            it.onCreate(mContext, this, extParam)
            val adapter = it.adapter
            it.onViewCreated()
            providerMap[it] = adapter
            mConcatMap[it] = getContentConcatPair()
        }
    }

    /**
     * Drops the provider from all three maps and detaches its adapter from its concat, if both
     * were present.
     */
    private fun removeProvider(removeList: List<AbstractDPCProvider>) {
        removeList.forEach {
            val adapter = providerMap.remove(it)
            providerConfigMap.remove(it)
            val concat = mConcatMap.remove(it)
            adapter?.let { adapterSafe ->
                concat?.first?.removeAdapter(adapterSafe)
            }
        }
    }

    /**
     * Applies a request parked during a reload exactly once, then clears it.
     */
    override fun checkSetProviders() {
        // 此时，我需要获取是否有之前的变更等待应用
        checkSetProviderWrapper?.let {
            executeSetProviders(it.node, it.list, it.skipList)
            checkSetProviderWrapper = null
        }
    }

    override fun setProviders(node: Node, list: List<ProviderWrapper>) {
        setProviders(node, list, ArrayList())
    }

    override fun setProviders(
        node: Node,
        list: List<ProviderWrapper>,
        skipList: List<ProviderWrapper>
    ) {
        // While a reload runs, the request is parked for checkSetProviders; otherwise it is
        // applied at once.
        if (reloading.get()) {
            // 此时等待刷新完成再设置provider
            this.checkSetProviderWrapper =
                CheckSetProviderWrapper(node, list, skipList)
        } else {
            executeSetProviders(node, list, skipList)
        }
    }

    private fun executeSetProviders(
        node: Node,
        list: List<ProviderWrapper>,
        skipList: List<ProviderWrapper>
    ) {
        // Reloads only when the provider set changed, skipping the providers in skipList.
        if (adjustProviders(node, list)) {
            reloadContainer(skipList.map { it.provider })
        }
    }

    /**
     * 调整显示的部件
     */
    private fun adjustProviders(node: Node, list: List<ProviderWrapper>): Boolean {
        // Example: content is [A, B] and the list is [B, C]; A is removed, C is created,
        // mContentProvider becomes [B, C], and the shared concat is emptied and refilled with B's
        // then C's adapter. The concat is found through the first listed provider, so an empty
        // list clears mContentProvider without touching the concat yet still returns true.
        if (node == Node.CONTENT) {
            val configMap =
                list.associate { it.provider to ConfigWrapper(it.name, it.extParam, it.node) }
            val listProvider = list.map { it.provider }.toList()
            val addProviderSet = (listProvider subtract mContentProvider).toList()
            val removeProviderSet = (mContentProvider subtract listProvider).toList()
            removeProvider(removeProviderSet)
            addProvider(addProviderSet, configMap)
            mContentProvider.clear()
            // A wrapper with a null provider throws here.
            list.forEach { it.provider!!.also { _it -> mContentProvider.add(_it) } }
            // 内容布局单元序列调整
            val contentAdapter = list.firstOrNull()?.provider?.let { provider ->
                mConcatMap[provider]?.first
            }
            // Clearing and refilling keeps concat positions aligned with mContentProvider indices,
            // which show, hide and replace depend on; providers hidden earlier come back visible
            // because their real adapters are re-added.
            contentAdapter?.adapters?.forEach { contentAdapter.removeAdapter(it) }
            list.forEach { p ->
                providerMap[p.provider]?.let { contentAdapter?.addAdapter(it) }
            }
            return true
        }
        return false
    }

    /**
     * Providers without an adapter are skipped, so the result can be shorter than the input.
     */
    fun getContentAdapters(contents: List<AbstractDPCProvider>): List<RecyclerView.Adapter<*>> =
        contents.filter { providerMap[it] != null }.map { providerMap[it]!! }.toList()

    /**
     * Expects the list's adapter to already be a ConcatAdapter, and the cast throws otherwise;
     * each given provider is then mapped to that shared pair.
     */
    fun bindContentListToConcat(
        contents: List<AbstractDPCProvider>,
        mContentRVList: RecyclerView
    ) {
        mContentConcatAdapter = mContentRVList.adapter as ConcatAdapter
        this.mContentRVList = mContentRVList
        contents.forEach { p ->
            mConcatMap[p] = mContentConcatAdapter!! to mContentRVList
        }
    }

    abstract fun initContentLayout(): View

    fun getContentView(): View? = mContentView

    /**
     * Throws for a provider that was never registered in mConcatMap.
     */
    override fun getAttachView(provider: AbstractDPCProvider): View =
        mConcatMap[provider]!!.second

    override fun showRefreshLoading() {
        mSwipeToLoadLayout?.isRefreshing = true
    }

    override fun hideRefreshLoading() {
        // When refreshing is disabled, refresh is turned on just long enough to clear the
        // refreshing flag and then turned off again, leaving it disabled as before.
        if (mSwipeToLoadLayout?.isRefreshEnabled == false) {
            mSwipeToLoadLayout?.let {
                it.isRefreshEnabled = true
                it.isRefreshing = false
                it.isRefreshEnabled = false
            }
        } else {
            mSwipeToLoadLayout?.isRefreshing = false
        }
        // Load-more is turned back on after a refresh whenever some provider supports it.
        if (getSupportLoadMoreList().isNotEmpty()) {
            enableLoadMore()
        }
    }

    override fun showContentView() {
        mContentView?.visibility = View.VISIBLE
    }

    override fun showLoadMoreLoading() {
        mSwipeToLoadLayout?.isLoadingMore = true
    }

    override fun hideLoadMoreLoading() {
        mSwipeToLoadLayout?.isLoadingMore = false
        // Turns load-more off after a page when no provider supports it any longer.
        if (getSupportLoadMoreList().isEmpty()) {
            // 全局没有监听，禁用掉
            disableLoadMore()
        }
    }

    /**
     * Nothing happens if the provider has no concat entry, the new adapter is already there, the
     * provider is not a content provider, or it has no registered adapter. The slot is the
     * provider's index in mContentProvider.
     */
    override fun replaceAdapter(originalProvider: AbstractDPCProvider, newAdapter: RecyclerView.Adapter<*>) {
        val concatPair = mConcatMap[originalProvider] ?: return
        val adapter = concatPair.first
        val rv = concatPair.second
        if (adapter.adapters.contains(newAdapter)) return
        // 必须会找到，否则就是有问题的
        (if (mContentProvider.contains(originalProvider)) mContentProvider.indexOf(originalProvider)
        else return).also { index ->
            val originalAdapter = providerMap[originalProvider] ?: return
            if (adapter.adapters.indexOf(originalAdapter) != -1) {
                adapter.removeAdapter(originalAdapter)
                adapter.addAdapter(index, newAdapter)
            } else {
                // 已经移除了原始的，那就移除索引的
                adapter.removeAdapter(adapter.adapters[index])
                adapter.addAdapter(index, newAdapter)
            }
            providerMap[originalProvider] = newAdapter
            ((rv.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                // Scrolling to the first visible position with zero offset keeps the list near
                // where the user was after the swap.
                layoutManager.scrollToPositionWithOffset(firstVisible, 0)
            })
        }
    }

    override fun showHeaderContainer() {
        // Posting defers the change to the view's message queue; nothing happens if mView is null.
        mView?.post { showHeaderVisible(this) }
    }

    override fun hideHeaderContainer() {
        mView?.post { hideHeaderVisible(this) }
    }

    /**
     * Every show call posts a show, but a hide is posted only once the last provider showing
     * loading has cleared.
     */
    override fun showLoadingContainer(provider: AbstractDPCProvider) {
        loadingSet.add(provider)
        mView?.post { showLoadingVisible(this) }
    }

    override fun hideLoadingContainer(provider: AbstractDPCProvider) {
        loadingSet.remove(provider)
        if (loadingSet.isEmpty()) mView?.post { hideLoadingVisible(this) }
    }

    override fun showEmptyContainer(provider: AbstractDPCProvider) {
        emptySet.add(provider)
        mView?.post { showEmptyVisible(this) }
    }

    override fun hideEmptyContainer(provider: AbstractDPCProvider) {
        emptySet.remove(provider)
        if (emptySet.isEmpty()) {
            mView?.post { hideEmptyVisible(this) }
        }
    }

    override fun showErrorContainer(provider: AbstractDPCProvider) {
        errorSet.add(provider)
        mView?.post { showErrorVisible(this) }
    }

    override fun hideErrorContainer(provider: AbstractDPCProvider) {
        errorSet.remove(provider)
        if (errorSet.isEmpty()) {
            mView?.post { hideErrorVisible(this) }
        }
    }

    override fun showSkeletonContainer(provider: AbstractDPCProvider) {
        skeletonSet.add(provider)
        mView?.post { showSkeletonVisible(this) }
    }

    override fun hideSkeletonContainer(provider: AbstractDPCProvider) {
        skeletonSet.remove(provider)
        if (skeletonSet.isEmpty()) {
            mView?.post { hideSkeletonVisible(this) }
        }
    }

    override fun showProvider(provider: AbstractDPCProvider) {
        mView?.post { showProviderInAdapter(this, provider) }
    }

    override fun hideProvider(provider: AbstractDPCProvider) {
        mView?.post { hideProviderInAdapter(this, provider) }
    }

    /**
     * True only while the provider's current adapter sits in its concat; a hidden provider has
     * Adapter.empty in its place, so it reports false.
     */
    override fun isProviderVisible(provider: AbstractDPCProvider): Boolean {
        val adapter = providerMap[provider] ?: return false
        val concatPair = mConcatMap[provider] ?: return false
        return if (adapter in concatPair.first.adapters) {
            true
        } else {
            false
        }
    }

    /**
     * get support loading more for refresh layout list.
     */
    private fun getSupportLoadMoreList(): List<AbstractDPCProvider> =
        providerConfigMap.entries.toList().map { it.key }.filter { it.isSupportLoadMore }.toList()

    companion object {

        // Header: the placeholder is removed and the real adapter appended. Content: whatever sits
        // at the provider's index is replaced. Providers that are neither are ignored.
        private fun showProviderInAdapter(container: ViewDPCContainer, provider: AbstractDPCProvider) {
            // 不需要的就不显示
            val adapter = container.providerMap[provider] ?: return
            val adapterPair = container.mConcatMap[provider] ?: return
            val concatAdapter = adapterPair.first
            if (adapter in concatAdapter.adapters) return
            if (provider == container.mHeaderProvider) {
                // 头部第一个provider
                concatAdapter.removeAdapter(Adapter.empty)
                concatAdapter.addAdapter(adapter)
            } else if (container.mContentProvider.contains(provider)) {
                // 内容部分的provider
                container.mContentProvider.indexOf(provider).also { index ->
                    concatAdapter.removeAdapter(
                        (concatAdapter).adapters[index]
                    )
                    concatAdapter.addAdapter(index, adapter)
                }
            }
        }

        // A content provider's adapter is swapped for Adapter.empty at the same index, so later
        // positions keep their indices; the header swaps to a placeholder in the same way.
        private fun hideProviderInAdapter(container: ViewDPCContainer, provider: AbstractDPCProvider) {
            val adapter = container.providerMap[provider] ?: return
            val adapterPair = container.mConcatMap[provider] ?: return
            val concatAdapter = adapterPair.first
            if (adapter !in concatAdapter.adapters) return
            if (provider == container.mHeaderProvider) {
                // 头部第一个provider
                concatAdapter.removeAdapter(adapter)
                concatAdapter.addAdapter(Adapter.empty)
            } else if (container.mContentProvider.contains(provider)) {
                // 内容部分的provider
                container.mContentProvider.indexOf(provider).also { index ->
                    concatAdapter.removeAdapter(adapter)
                    concatAdapter.addAdapter(index, Adapter.empty)
                }
            }
        }

        // A pull-to-refresh reloads every provider, with none skipped.
        private fun reloadOnRefresh(container: ViewDPCContainer) {
            container.reloadContainer()
        }

        private fun hideHeaderVisible(container: ViewDPCContainer) {
            container.mHeaderView?.visibility = View.GONE
        }

        private fun hideErrorVisible(container: ViewDPCContainer) {
            container.mErrorView?.visibility = View.GONE
        }

        private fun hideEmptyVisible(container: ViewDPCContainer) {
            container.mEmptyView?.visibility = View.GONE
        }

        // While the skeleton is visible the loading view stays hidden, and a later show call is
        // needed to reveal it.
        private fun showLoadingVisible(container: ViewDPCContainer) {
            // 骨架图还在，暂时不显示loading
            container.mSkeletonView?.let {
                if (it.visibility == View.VISIBLE) return
            }
            container.mLoadingView?.visibility = View.VISIBLE
        }

        private fun showErrorVisible(container: ViewDPCContainer) {
            container.mErrorView?.visibility = View.VISIBLE
        }

        private fun hideSkeletonVisible(container: ViewDPCContainer) {
            container.mSkeletonView?.visibility = View.GONE
        }

        private fun showSkeletonVisible(container: ViewDPCContainer) {
            container.mSkeletonView?.visibility = View.VISIBLE
        }

        private fun showHeaderVisible(container: ViewDPCContainer) {
            container.mHeaderView?.visibility = View.VISIBLE
        }

        private fun showEmptyVisible(container: ViewDPCContainer) {
            container.mEmptyView?.visibility = View.VISIBLE
        }

        private fun hideLoadingVisible(container: ViewDPCContainer) {
            container.mLoadingView?.visibility = View.GONE
        }

        // Only the first provider in the load-more list is asked for more data; with none left,
        // load-more is turned off.
        private fun refreshLoadMore(container: ViewDPCContainer) {
            container.providerConfigMap.entries.toList().map { it.key }.filter { it.isSupportLoadMore }.toList()
            val loadMoreList = container.getSupportLoadMoreList()
            if (loadMoreList.isNotEmpty()) {
                loadMoreList[0].loadMoreProvider()
            } else {
                container.disableLoadMore()
            }
        }
    }
}
