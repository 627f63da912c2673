/*
 * Feeds a list of RecommendScene items into a RecyclerView. onCreateViewHolder inflates one item
 * layout and wraps it in a DashboardRecommendViewHolder that carries all three callbacks.
 * onBindViewHolder hands the scene at each position to that holder's binding method. ListAdapter
 * compares lists with DashboardRecommendDiff, so new data arrives through submitList rather than
 * by changing the list directly.
 */
package com.calverex.smart.scene.recommend.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.recommend.databinding.DashboardRecommendItemBinding

/**
 * Either dislike callback may be null; the view holder decides which one a delete tap uses, while
 * launchRecommendDetail is required.
 */
class DashboardRecommendAdapter(
    @Deprecated("not recommend to use", ReplaceWith("newDislikeRecommend"))
    private val unlikeRecommend: ((id: Long) -> Unit)? = null,
    private val newDislikeRecommend: ((recommendId: String, recommendSource: String) -> Unit)? = null,
    private val launchRecommendDetail: (scene: RecommendScene) -> Unit
) : ListAdapter<RecommendScene, RecyclerView.ViewHolder>(DashboardRecommendDiff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DashboardRecommendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DashboardRecommendViewHolder(
            binding,
            unlikeRecommend = unlikeRecommend,
            newDislikeRecommend = newDislikeRecommend,
            launchRecommendDetail = launchRecommendDetail,
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recommend = getItem(position)

        L.i("DashboardRecommendAdapter", "onBindViewHolder, pos: $position, holder: $holder, recommend.name: ${recommend.name}")

        // The cast holds because onCreateViewHolder only ever returns this holder type.
        val dashboardHolder = holder as DashboardRecommendViewHolder
        dashboardHolder.binding(recommend)
    }
}
