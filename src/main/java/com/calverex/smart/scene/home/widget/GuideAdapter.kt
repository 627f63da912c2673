/*
 * Lists guide banners in a RecyclerView and diffs each submitted list so that only changed rows
 * rebind.
 */
package com.calverex.smart.scene.home.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.databinding.SceneGuideItemBinding
import com.calverex.smart.scene.model.ext.GuideBanner

internal class GuideAdapter : ListAdapter<GuideBanner, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<GuideBanner>() {
            /**
             * A banner's identity is its iconUrl, so two banners with the same icon are treated as
             * the same item by DiffUtil.
             */
            override fun areItemsTheSame(
                oldItem: GuideBanner,
                newItem: GuideBanner,
            ): Boolean = oldItem.iconUrl == newItem.iconUrl

            /**
             * This is consulted only for items already matched by iconUrl; a change in context
             * makes the row rebind.
             */
            override fun areContentsTheSame(
                oldItem: GuideBanner,
                newItem: GuideBanner,
            ): Boolean = oldItem.context == newItem.context
        },
    ) {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder creates only GuideViewHolder.
        val item = getItem(position)
        (holder as GuideViewHolder).binding(item)
    }

    // viewType is ignored and every row inflates the same layout, unattached, since RecyclerView
    // adds it to the parent itself.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        GuideViewHolder(
            SceneGuideItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
}
