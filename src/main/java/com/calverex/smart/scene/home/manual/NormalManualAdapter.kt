/*
 * Feeds the list of manual scenes to a RecyclerView, diffing successive lists with ManualDiff. It
 * builds a NormalManualViewHolder for each row, each sharing the adapter's click listener, and
 * logs binds and list changes.
 */
package com.calverex.smart.scene.home.manual

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.home.databinding.NormalManualItemBinding
import com.calverex.smart.scene.model.NormalScene

class NormalManualAdapter(private val onManualClickListener: OnManualClickListener) :
    ListAdapter<NormalScene, RecyclerView.ViewHolder>(ManualDiff) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder builds only NormalManualViewHolder,
        // whatever the viewType.
        val item = getItem(position)
        L.i(TAG, "onBindViewHolder, holder.itemView: ${holder.itemView}, position: $position, bindData name: ${item.name}")
        (holder as NormalManualViewHolder).binding(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        L.d(TAG, "onCreateViewHolder, parentId: ${parent.id}, viewType: $viewType")
        val binding =
            NormalManualItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NormalManualViewHolder(binding, onManualClickListener)
    }

    override fun onCurrentListChanged(
        previousList: MutableList<NormalScene>,
        currentList: MutableList<NormalScene>
    ) {
        // Called after each submitted list is committed; it only logs the old and new sizes.
        L.i(TAG, "onCurrentListChanged, pre.size: ${previousList.size}, cur.size: ${currentList.size}")
    }

    companion object {
        const val TAG = "NormalManualAdapter"
    }
}
