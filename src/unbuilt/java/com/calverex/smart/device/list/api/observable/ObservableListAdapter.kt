/*
 * RecyclerView adapter backed by an ObservableList. A callback registered at construction forwards
 * each list change to the matching notify call, so subclasses only bind views from items. Item
 * count and binding read the list directly, so they reflect its current contents.
 */
package com.calverex.smart.device.list.api.observable

import androidx.recyclerview.widget.RecyclerView

/**
 * 将ObservableList和Adapter联动起来
 */
abstract class ObservableListAdapter<T,VH : RecyclerView.ViewHolder> (val list:ObservableList<T>): RecyclerView.Adapter<VH> () {

    private val callback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>?) {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(
            sender: ObservableList<T>?,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onItemRangeRemoved(sender: ObservableList<T>?, positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart, itemCount)
        }
    }

    /**
     * Because registration happens in init, changes made after construction reach the adapter even
     * before it is attached to a RecyclerView.
     */
    init {
        list.addOnListChangedCallback(callback)
    }

    /**
     * Looks up the item for the position and passes it to the three-argument overload that
     * subclasses implement.
     */
    final override fun onBindViewHolder(holder: VH, position: Int)=onBindViewHolder(holder, list[position], position)

    abstract fun onBindViewHolder(holder: VH, data: T, position: Int)


    override fun getItemCount(): Int =list.size
}
