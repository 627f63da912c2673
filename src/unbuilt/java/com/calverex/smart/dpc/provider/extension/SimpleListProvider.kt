/*
 * Variant of SimpleProvider that builds a SimpleListAdapter and hands subclasses the data
 * container typed as a ListDataContainer.
 */
package com.calverex.smart.dpc.provider.extension

abstract class SimpleListProvider<T> : SimpleProvider<T>() {
    override fun provideAdapter(data: T?): SimpleAdapter<T> {
        return SimpleListAdapter(mContext!!, this, this)
    }

    final override fun updateDataContainer(container: DataContainer<T>) {
        updateListDataContainer(container as ListDataContainer<T>)
    }

    open fun updateListDataContainer(container: ListDataContainer<T>) {

    }
}
