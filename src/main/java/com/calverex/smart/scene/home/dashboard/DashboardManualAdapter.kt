/*
 * Shows a list of NormalScene items in a RecyclerView, creating a DashboardManualViewHolder for
 * each inflated item layout and giving it the click callback. ListAdapter diffs each submitted
 * list with DashboardManualDiff, and each bind takes the item at that position and passes it to
 * the holder's binding method.
 */
package com.calverex.smart.scene.home.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.home.databinding.DashboardManualItemBinding
import com.calverex.smart.scene.model.NormalScene

class DashboardManualAdapter(
    private val onExecuteManual: (NormalScene, Int) -> Unit
) : ListAdapter<NormalScene, RecyclerView.ViewHolder>(DashboardManualDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DashboardManualItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DashboardManualViewHolder(binding, onExecuteManual)
    }

    /**
     * The cast assumes every holder came from onCreateViewHolder, which only ever creates
     * DashboardManualViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val manual = getItem(position)
        L.i(
            "DashboardManualAdapter",
            "onBindViewHolder, pos: $position, holder: $holder, manual.name: ${manual.name}"
        )
        (holder as DashboardManualViewHolder).binding(manual)
    }
}
