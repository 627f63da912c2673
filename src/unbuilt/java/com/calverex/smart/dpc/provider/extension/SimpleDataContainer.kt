/*
 * Holds at most one item for the adapter; get ignores the index, and add replaces any existing
 * item while notifying an insert at position 0.
 */
package com.calverex.smart.dpc.provider.extension

class SimpleDataContainer<T>(private val adapter: SimpleAdapter<T>): DataContainer<T> {
    private var data: T? = null

    override fun clear() {
        data = null
        adapter.notifyItemRemoved(0)
    }

    override fun size() = if (data == null) 0 else 1

    override fun get(index: Int) = data

    override fun add(data: T) {
        this.data = data
        adapter.notifyItemInserted(0)
    }


}
