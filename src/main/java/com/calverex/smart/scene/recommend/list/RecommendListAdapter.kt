/*
 * Shows RecommendScene items as cards in a RecyclerView, diffing list updates through
 * RecommendDiff. Each holder receives the card width and both click callbacks. The adapter tracks
 * the RecyclerView it is attached to and passes it to every bind, so the extended callback can
 * receive it.
 */
package com.calverex.smart.scene.recommend.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.recommend.databinding.RecommendListItemBinding

/**
 * A cardWidth of -1 or any other non-positive value leaves the item's layout size as inflated.
 */
class RecommendListAdapter(
    private val cardWidth: Int = -1,
    private val onRecommendClickListener: ((RecommendScene, Int) -> Unit)? = null,
    private val onRecommendClickExtListener: ((RecyclerView?, RecommendScene, Int, Int) -> Unit)? = null
) : ListAdapter<RecommendScene, RecyclerView.ViewHolder>(RecommendDiff) {
    /**
     * Set on attach and cleared on detach, so the adapter keeps no reference to a RecyclerView it
     * has left.
     */
    private var mRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }


    /**
     * The cast holds because onCreateViewHolder only ever returns RecommendListViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as RecommendListViewHolder).binding(item, mRecyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecommendListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RecommendListViewHolder(
            cardWidth,
            binding,
            onRecommendClickListener,
            onRecommendClickExtListener
        )
    }
}
