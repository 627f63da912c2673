/*
 * Base provider that acts as its own item-view provider and binder for a SimpleAdapter. The
 * adapter is created lazily on first use and seeded from provideData, and bindData then lets
 * subclasses fill its data container through updateDataContainer. show and hide toggle visibility
 * by adding to or clearing the container's content.
 */
package com.calverex.smart.dpc.provider.extension

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

abstract class SimpleProvider<T> : LifecycleProvider(), ViewProvider, UpdateDelegate<T> {

    override fun getAdapter(): SimpleAdapter<T> {
        return simpleAdapter
    }

    /**
     * Throws IllegalStateException when given any adapter other than the one this provider
     * created.
     */
    final override fun bindData(adapter: RecyclerView.Adapter<*>) {
        if (simpleAdapter == adapter) {
            updateDataContainer(simpleAdapter.dataContainer)
        } else {
            throw IllegalStateException("adapter changed for unknown reason")
        }
    }

    override fun bindView(index: Int, view: View, item: T) {
    }

    override fun viewInflated(view: View) {
    }

    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(mContext!!, id)
    }

    override fun provideItemView(parentLayout: ViewGroup): View {
        // Inflates the layout from getLayoutId; mContext must be set, or the !! throws.
        return LayoutInflater.from(mContext!!).inflate(layoutId, parentLayout, false)
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun updateDataContainer(container: DataContainer<T>) {

    }

    open fun provideData(): T? {
        return null
    }

    open fun provideAdapter(data: T?): SimpleAdapter<T> {
        val adapter = SimpleAdapter(mContext!!, this, this)
        data?.also {
            adapter.dataContainer.add(it)
        }
        return adapter
    }

    override fun reloadProvider() {
        mIContainer?.refreshProvider(this)
    }

    fun hide() {
        // An empty container means the provider is already hidden, so nothing is cleared or
        // notified.
        if (simpleAdapter.dataContainer.size() == 0) {
            return
        } else {
            simpleAdapter.dataContainer.clear()
        }
    }

    fun show() {
        if (simpleAdapter.dataContainer.size() > 0) {
            return
        } else {
            provideData()?.also {
                simpleAdapter.dataContainer.add(it)
            }
        }
    }

    /**
     * Built on first access, so provideData must be ready by then; a null result leaves the
     * adapter empty.
     */
    private val simpleAdapter: SimpleAdapter<T> by lazy {
        provideAdapter(provideData())
    }
}
