/*
 * Shows WeatherEnumData items in a RecyclerView and works out list updates with
 * WeatherEnumDataDiff. Each row is inflated from WeatherEnumItemBinding into a
 * WeatherEnumViewHolder that receives the checkType callback. Binding hands the holder its item
 * together with the current item count.
 */
package com.calverex.smart.scene.condition.weather.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.condition.databinding.WeatherEnumItemBinding
import com.calverex.smart.scene.model.condition.WeatherEnumData

/**
 * Description  : Weather Enum Adapter
 */
class WeatherEnumAdapter(private val checkType: (String) -> Unit) :
    ListAdapter<WeatherEnumData, RecyclerView.ViewHolder>(
        WeatherEnumDataDiff
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = WeatherEnumItemBinding.inflate(inflater, parent, false)
        return WeatherEnumViewHolder(binding, checkType)
    }

    /**
     * The cast below holds because onCreateViewHolder creates no holder type other than
     * WeatherEnumViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as WeatherEnumViewHolder).binding(item, itemCount)
    }
}
