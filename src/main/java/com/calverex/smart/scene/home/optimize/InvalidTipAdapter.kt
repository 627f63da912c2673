/*
 * Shows a list whose items are Int values, logged as invalid counts, each bound into an
 * InvalidTipViewHolder together with the adapter's scene type. Items are diffed by
 * InvalidDiff.INSTANCE. Each holder receives the shared click listener.
 */
package com.calverex.smart.scene.home.optimize

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.home.databinding.SceneUiItemInvalidTitleBinding

class InvalidTipAdapter(
    private val sceneType: Int,
    private val onInvalidTipClickListener: OnInvalidTipClickListener
) : ListAdapter<Int, RecyclerView.ViewHolder>(InvalidDiff.INSTANCE) {

    companion object {
        const val TAG = "InvalidTipAdapter"
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is passed to the holder unchanged, and the holder cast relies on
        // onCreateViewHolder creating only InvalidTipViewHolder instances.
        val bindData = getItem(position)
        L.i(
            TAG, "onBindViewHolder, holder.itemView: ${holder.itemView}, " +
                    "position: $position, bindData invalid num: $bindData"
        )

        (holder as InvalidTipViewHolder).binding(sceneType, bindData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        L.d(TAG, "onCreateViewHolder, parentId: ${parent.id}, viewType: $viewType")
        // attachToParent is false because the RecyclerView attaches the inflated row itself.
        val binding = SceneUiItemInvalidTitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InvalidTipViewHolder(binding, onInvalidTipClickListener)
    }
}
