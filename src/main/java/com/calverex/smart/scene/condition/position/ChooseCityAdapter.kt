/*
 * Shows (city id, name) pairs in a RecyclerView, giving every row a ChooseCityViewHolder that
 * shares the one checkCity callback, so a tapped row reports its city id. ChooseCityDiff decides
 * which list updates change rows.
 */
package com.calverex.smart.scene.condition.position

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.condition.databinding.ChooseCityItemBinding

internal class ChooseCityAdapter(
    private val checkCity: (String) -> Unit
) : ListAdapter<Pair<String, String>, RecyclerView.ViewHolder>(ChooseCityDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ChooseCityViewHolder).binding(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChooseCityViewHolder(
            ChooseCityItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            checkCity
        )
    }
}
