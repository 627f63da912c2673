/*
 * Backs a SimpleAdapter with an ArrayList and follows every list change with the matching adapter
 * notification, so the RecyclerView stays in step with the data.
 */
package com.calverex.smart.dpc.provider.extension

class SimpleListContainer<T>(private val adapter: SimpleAdapter<T>) : ListDataContainer<T>{
    private val list = arrayListOf<T>()

    override fun size(): Int {
        return list.size
    }

    override fun get(index: Int): T? {
        // Out-of-range indexes return null rather than throwing.
        if (index in list.indices) {
            return list[index]
        }
        return null
    }

    override fun add(data: T) {
        list.add(data)
        adapter.notifyItemInserted(list.size - 1)
    }

    override fun clear() {
        list.clear()
        adapter.notifyDataSetChanged()
    }

    override fun remove(index: Int) {
        if (index in list.indices) {
            list.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }
    override fun remove(item: T) {
        // Only the first equal element is removed; an absent item changes nothing.
        val index = list.indexOf(item)
        if (index == -1) {
            return
        }
        list.removeAt(index)
        adapter.notifyItemRemoved(index)
    }

    /**
     * Invalid indexes are ignored; for a valid one the element is replaced in place and reported
     * as changed.
     */
    override fun update(index: Int, item: T) {
        if (index in list.indices) {
            list.removeAt(index)
            list.add(index, item)
            adapter.notifyItemChanged(index)
        }
    }

    override fun update(data: List<T>) {
        list.clear()
        list.addAll(data)
        adapter.notifyDataSetChanged()
    }
}
