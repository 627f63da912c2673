/*
 * Shows a list of title strings, diffed through TitleDiff, with one TitleViewHolder per entry.
 * Every bind passes titleSize to the holder; it defaults to 20 and may be null.
 */
package com.calverex.smart.scene.recommend.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.recommend.databinding.RecommendListTitleItemBinding

class RecommendListTitleAdapter(val titleSize: Int? = 20) :
    ListAdapter<String, RecyclerView.ViewHolder>(TitleDiff) {

    /**
     * The cast holds because onCreateViewHolder only creates TitleViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as TitleViewHolder).binding(item, titleSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecommendListTitleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TitleViewHolder(binding)
    }
}
