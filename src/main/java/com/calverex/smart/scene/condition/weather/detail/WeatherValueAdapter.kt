/*
 * Renders the (operator, checked) pairs as a list, diffing submitted lists with
 * WeatherValueDataDiff. Every holder receives the same tap callback, which is passed the tapped
 * operator string.
 */
package com.calverex.smart.scene.condition.weather.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.condition.databinding.WeatherValueItemBinding

class WeatherValueAdapter(private val checkOperator:(String)->Unit): ListAdapter<Pair<String,Boolean>, RecyclerView.ViewHolder>(WeatherValueDataDiff) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder is a WeatherValueViewHolder, which holds because
        // onCreateViewHolder creates only that type.
        with(getItem(position)){
            (holder as WeatherValueViewHolder).binding(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WeatherValueItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return WeatherValueViewHolder(binding,checkOperator)
    }
}
