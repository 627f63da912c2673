/*
 * Shows a recommendation's SceneAction list in a RecyclerView. Each row gets a
 * RecommendDetailViewHolder with the shared click listener, and each action is bound through
 * bindingAction. RecommendConditionAdapter uses the same holder and layout for conditions.
 */
package com.calverex.smart.scene.recommend.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.recommend.databinding.RecommendDetailItemBinding

class RecommendActionAdapter(
    private val onRecommendClickListener: OnRecommendClickListener
) : ListAdapter<SceneAction, RecyclerView.ViewHolder>(RecommendActionDiff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecommendDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendDetailViewHolder(binding, onRecommendClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val action = getItem(position)
        // The cast holds because onCreateViewHolder creates only this holder type.
        val viewHolder = holder as RecommendDetailViewHolder
        viewHolder.bindingAction(action)
    }
}
