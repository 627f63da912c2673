/*
 * Renders WeatherListData rows through WeatherListViewHolder, diffs updates with WeatherListDiff,
 * and gives every holder the same click listener it received from the activity.
 */
package com.calverex.smart.scene.condition.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.condition.databinding.WeatherListItemBinding

class WeatherListAdapter(private val onWeatherListener: (String, Boolean) -> Unit) : ListAdapter<WeatherListData, RecyclerView.ViewHolder>(WeatherListDiff) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only builds WeatherListViewHolder, so the cast below holds; the
        // holder also gets the total item count.
        val item = getItem(position)
        (holder as WeatherListViewHolder).binding(item, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WeatherListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WeatherListViewHolder(binding, onWeatherListener)
    }
}
