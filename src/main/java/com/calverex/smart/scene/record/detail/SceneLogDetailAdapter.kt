/*
 * Feeds execute log details into a RecyclerView with a single view type, and SceneLogDetailDiff
 * handles the list diffing. Each holder receives the click callback that was passed to the
 * constructor, so a tapped row reports its action id back to whoever built the adapter.
 */
package com.calverex.smart.scene.record.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.log.ExecuteLogDetail
import com.calverex.smart.scene.record.databinding.SceneLogDetailDialogItemBinding

class SceneLogDetailAdapter(
    private val logDetailClickListener: (actionId: String) -> Unit
): ListAdapter<ExecuteLogDetail, RecyclerView.ViewHolder>(SceneLogDetailDiff) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = SceneLogDetailDialogItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SceneLogDetailViewHolder(binding, logDetailClickListener)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns SceneLogDetailViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SceneLogDetailViewHolder).binding(getItem(position))
    }
}
