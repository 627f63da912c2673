/*
 * The counterpart of RecommendActionAdapter for SceneCondition items. It uses the same item
 * layout, holder type and listener, compares lists with RecommendConditionDiff, and fills each row
 * through bindingCondition.
 */
package com.calverex.smart.scene.recommend.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.recommend.databinding.RecommendDetailItemBinding

class RecommendConditionAdapter(
    private val onRecommendClickListener: OnRecommendClickListener
) : ListAdapter<SceneCondition, RecyclerView.ViewHolder>(RecommendConditionDiff) {
    /**
     * Every row gets the one listener instance passed to the adapter, so click handling lives
     * outside the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecommendDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendDetailViewHolder(binding, onRecommendClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val condition = getItem(position)
        val viewHolder = holder as RecommendDetailViewHolder
        viewHolder.bindingCondition(condition)
    }
}
