/*
 * Lists scenes for sorting, diffed with SortSceneDiff, and gives the delete callback to every
 * SceneSortViewHolder it creates, so a delete tap reports that row's scene.
 */
package com.calverex.smart.scene.home.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.databinding.SceneSortItemBinding
import com.calverex.smart.scene.model.NormalScene

internal class SceneSortAdapter(private val onSceneDelete: (NormalScene) -> Unit) :
    ListAdapter<NormalScene, RecyclerView.ViewHolder>(SortSceneDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder returns only SceneSortViewHolder.
        val viewHolder = holder as SceneSortViewHolder
        viewHolder.binding(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = SceneSortItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SceneSortViewHolder(inflate, onSceneDelete)
    }
}
