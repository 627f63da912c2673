/*
 * Shows a list of GeofencingMode rows through ListAdapter, which diffs them with
 * GeofencingModeDiff. Every row's holder gets the same checkMode callback and calls it with that
 * row's type when clicked.
 */
package com.calverex.smart.scene.condition.geofencing

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.scene.condition.databinding.GeofencingModeItemBinding
import com.calverex.smart.scene.model.constant.GeofencingType

class GeofencingModeAdapter(private val checkMode: (GeofencingType) -> Unit) :
    ListAdapter<GeofencingMode, RecyclerView.ViewHolder>(GeofencingModeDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passes itemCount so the holder can recognise the last row and round its corners
        // differently.
        val geofencingMode = getItem(position)
        (holder as GeofencingModeViewHolder).binding(geofencingMode, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GeofencingModeViewHolder(
            GeofencingModeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            ),
            this.checkMode
        )
    }
}
