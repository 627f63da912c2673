/*
 * RecyclerView adapter whose item count and items come from a lazily built DataContainer, with
 * view inflation delegated to a ViewProvider and binding to an UpdateDelegate.
 */
package com.calverex.smart.dpc.provider.extension

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class SimpleAdapter<T>(private val context: Context,
                            private val viewProvider: ViewProvider,
                            private val delegate: UpdateDelegate<T>) : RecyclerView.Adapter<SimpleViewHolder<T>>() {
    override fun getItemCount(): Int {
        return dataContainer.size()
    }

    override fun onBindViewHolder(holder: SimpleViewHolder<T>, position: Int) {
        // A null item from the container leaves the holder unbound.
        dataContainer.get(position)?.also {
            holder.update(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder<T> {
        return SimpleViewHolder(viewProvider.provideItemView(parent), delegate)
    }

    /**
     * Subclasses override this to swap the container; by default it holds a single item.
     */
    open fun provideDataContainer(): DataContainer<T> {
        return SimpleDataContainer(this)
    }

    val dataContainer: DataContainer<T> by lazy {
        provideDataContainer()
    }
}
