/*
 * Binds one city row: the pair's second value becomes the cell title, and a tap anywhere on the
 * row passes the pair's first value to checkCity.
 */
package com.calverex.smart.scene.condition.position

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.condition.databinding.ChooseCityItemBinding

internal class ChooseCityViewHolder(
    private val binding: ChooseCityItemBinding,
    private val checkCity: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun binding(cityData: Pair<String, String>) {
        val (cityId, name) = cityData
        binding.cellChooseCity.setTitle(name)
        binding.root.setOnClickListener { checkCity(cityId) }
    }
}
