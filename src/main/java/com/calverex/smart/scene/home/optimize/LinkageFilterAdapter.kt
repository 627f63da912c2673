/*
 * Turns a list of FilterBean items into filter rows, and ListAdapter diffs updates with
 * FilterDiff. Each created row is themed and wrapped in a FilterViewHolder that shares one click
 * listener. Each bind hands that holder the adapter's fixed sceneType together with the item at
 * its position.
 */
package com.calverex.smart.scene.home.optimize

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.theme.api.AbsHomeThemeService
import com.calverex.smart.scene.home.databinding.OptimizeLayoutLinkageListFilterBinding

class LinkageFilterAdapter(
    private val sceneType: Int,
    private val listener: OnFilterClickListener
) : ListAdapter<FilterBean, RecyclerView.ViewHolder>(FilterDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OptimizeLayoutLinkageListFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Theming runs once per created view, not on every bind; if no theme service is found, the
        // row stays unthemed.
        serviceOf<AbsHomeThemeService>()?.applyTheme(binding.root, "home_scene_filter")
        return FilterViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filterBean = getItem(position)
        // Logs every bind before the cast, which holds because onCreateViewHolder only builds
        // FilterViewHolder.
        L.i(TAG, "onBindViewHolder, holder.itemView: ${holder.itemView}, position: $position, bindData filterBean: $filterBean")
        (holder as FilterViewHolder).binding(sceneType, filterBean)
    }

    companion object {
        const val TAG = "LinkageFilterAdapter"
    }
}
