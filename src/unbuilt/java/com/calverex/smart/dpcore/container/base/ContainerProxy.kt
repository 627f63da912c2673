/*
 * Wraps a ThingDPCContainer and forwards each IContainer call to it. Calls that take a provider to
 * show, hide, refresh or query are first checked with isExit. That check passes only when the
 * provider is a key in the container's providerConfigMap or mPluginsMap. A provider that fails the
 * check is logged and its call is dropped. The two calls that return a value fall back to a result
 * instead: false for visibility, and a new empty View for the attach view. All other calls are
 * passed straight through, including those that take a provider for an adapter, a multi-provider
 * proxy or a DSL node.
 */
package com.calverex.smart.dpcore.container.base

import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.dpcore.bean.DSLNodeType
import com.calverex.smart.dpcore.bean.DSLTemplate
import com.calverex.smart.dpcore.datasource.AbstractCleanShareDataSource
import com.calverex.smart.dpcore.datasource.AbstractShareDataSource
import com.calverex.smart.dpcore.datasource.IDataSourceManager
import com.calverex.smart.dpcore.provider.base.AbstractDPCProvider
import com.calverex.smart.dpcore.provider.proxy.AbstractMultiProviderProxy
import com.calverex.utilscore.logger.ThingLogUtil

/**
 * Holds no state of its own, so every call reads the wrapped container's current provider maps.
 */
class ContainerProxy(private val mContainer: ThingDPCContainer) : IContainer {


    /**
     * Like the other guarded show, hide and refresh methods, this does nothing except log when the
     * provider was never registered with the container.
     */
    override fun hideProvider(provider: AbstractDPCProvider) {
        if (isExit(provider)) {
            mContainer.hideProvider(provider)
        }
    }

    override fun showProvider(provider: AbstractDPCProvider) {
        if (isExit(provider)) {
            mContainer.showProvider(provider)
        }
    }

    override fun scrollToTop() {
        mContainer.scrollToTop()
    }

    override fun hideHeaderContainer() {
        mContainer.hideHeaderContainer()
    }

    override fun hideLoadMoreLoading() {
        mContainer.hideLoadMoreLoading()
    }

    override fun initSystemBarColor(statusBarColor: Int) {
        mContainer.initSystemBarColor(statusBarColor)
    }

    override fun reloadContainer() {
        mContainer.reloadContainer()
    }

    override fun showHeaderContainer() {
        mContainer.showHeaderContainer()
    }

    /**
     * Not guarded by isExit, so the container receives originalProvider even if it is in neither
     * provider map.
     */
    override fun replaceAdapter(
        originalProvider: AbstractDPCProvider,
        newAdapter: RecyclerView.Adapter<*>
    ) {
        mContainer.replaceAdapter(originalProvider, newAdapter)
    }

    /**
     * Also unguarded; the container's own createMultiProviderProxy decides what to do with an
     * unregistered originalProvider.
     */
    override fun createMultiProviderProxy(
        originalProvider: AbstractDPCProvider,
        originalContainer: IContainer,
        providers: List<AbstractDPCProvider>
    ): AbstractMultiProviderProxy {
        return mContainer.createMultiProviderProxy(originalProvider, originalContainer, providers)
    }


    override fun getFragment(): Fragment? {
        return mContainer.getFragment()
    }

    /**
     * 返回指定模块 DSL 配置
     * @param type DSLNodeType
     * @param provider AbstractDPCProvider
     * @return Config?
     */
    override fun getDSLNode(type: DSLNodeType, provider: AbstractDPCProvider): DSLTemplate.Config? {
        // The provider is passed on without the existence check used by the show and hide methods.
        return mContainer.getDSLNode(type, provider)
    }

    override fun getDataSourceManager(): IDataSourceManager {
        return mContainer.getDataSourceManager()
    }

    /**
     * The four share-data-source methods differ only in whether a key is given and whether the
     * white-list variant is used; the container does all the work.
     */
    override fun <S, F> createShareDataSource(iShareDataSource: AbstractShareDataSource<S, F>): AbstractCleanShareDataSource<S, F> {
        return mContainer.createShareDataSource(iShareDataSource)
    }

    override fun <S, F> createShareDataSource(
        key: String,
        iShareDataSource: AbstractShareDataSource<S, F>
    ): AbstractCleanShareDataSource<S, F> {
        return mContainer.createShareDataSource(key, iShareDataSource)
    }

    override fun <S, F> createShareDataSourceToWhiteList(key: String, iShareDataSource: AbstractShareDataSource<S, F>): AbstractCleanShareDataSource<S, F> {
        return mContainer.createShareDataSourceToWhiteList(key, iShareDataSource)
    }

    override fun <S, F> createShareDataSourceToWhiteList(iShareDataSource: AbstractShareDataSource<S, F>): AbstractCleanShareDataSource<S, F> {
        return mContainer.createShareDataSourceToWhiteList(iShareDataSource)
    }

    override fun refreshProvider(provider: AbstractDPCProvider) {
        if (isExit(provider)) {
            mContainer.refreshProvider(provider)
        }
    }

    override fun showSkeletonContainer(provider: AbstractDPCProvider) {
        if (isExit(provider)) {
            mContainer.showSkeletonContainer(provider)
        }
    }

    override fun showLoadingContainer(provider: AbstractDPCProvider) {
        if (isExit(provider)) {
            mContainer.showLoadingContainer(provider)
        }
    }

    override fun showEmptyContainer(provider: AbstractDPCProvider) {
        if (isExit(provider)) {
            mContainer.showEmptyContainer(provider)
        }
    }

    override fun showErrorContainer(provider: AbstractDPCProvider) {
        if (isExit(provider)) {
            mContainer.showErrorContainer(provider)
        }
    }

    override fun hideSkeletonContainer(provider: AbstractDPCProvider) {
        if (isExit(provider)) {
            mContainer.hideSkeletonContainer(provider)
        }
    }

    override fun hideLoadingContainer(provider: AbstractDPCProvider) {
        if (isExit(provider)) {
            mContainer.hideLoadingContainer(provider)
        }
    }

    override fun hideEmptyContainer(provider: AbstractDPCProvider) {
        if (isExit(provider)) {
            mContainer.hideEmptyContainer(provider)
        }
    }

    override fun hideErrorContainer(provider: AbstractDPCProvider) {
        if (isExit(provider)) {
            mContainer.hideErrorContainer(provider)
        }
    }

    override fun isProviderVisible(provider: AbstractDPCProvider): Boolean {
        // An unregistered provider counts as not visible, so callers get false rather than a
        // forwarded query.
        return if (isExit(provider)) {
            mContainer.isProviderVisible(provider)
        } else {
            false
        }
    }

    /**
     * Checks providerConfigMap first, then mPluginsMap. A provider found in either one passes, and
     * the log line is written only when both lookups miss.
     */
    private fun isExit(provider: AbstractDPCProvider): Boolean {
        if (mContainer.providerConfigMap.containsKey(provider)) return true
        if (mContainer.mPluginsMap.containsKey(provider)) return true
        // Logged at info level under the TYDPCContainer tag, so a dropped call leaves only this
        // trace and does not throw.
        ThingLogUtil.i(
            "TYDPCContainer",
            "不存在的 provider=$provider 触发了 mContainer 操作"
        )
        return false
    }

    override fun closeContainer() {
        mContainer.closeContainer()
    }

    /**
     * The return type is a non-null View, so an unknown provider still needs a View to hand back.
     */
    override fun getAttachView(provider: AbstractDPCProvider): View {
        if (isExit(provider)) {
            return mContainer.getAttachView(provider)
        } else {
            // The placeholder View is built on the container's mContext and is never attached by
            // this proxy.
            return View(mContainer.mContext)
        }
    }
}
