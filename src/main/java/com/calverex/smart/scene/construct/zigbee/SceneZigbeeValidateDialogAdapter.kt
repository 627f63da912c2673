/*
 * Binds a list of validation results to rows through a ListAdapter. The diff callback decides
 * which items changed between submitted lists. Each row is filled by
 * SceneZigbeeValidateDialogViewHolder.
 */
package com.calverex.smart.scene.construct.zigbee

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.scene.construct.databinding.SceneDialogZigbeeValidateResultItemBinding
import com.calverex.smart.scene.model.constant.createSceneType.ValidateSceneResultItemBean

/**
 * SceneZigbeeValidateDialogDiff compares old and new lists when submitList is called.
 */
class SceneZigbeeValidateDialogAdapter :
    ListAdapter<ValidateSceneResultItemBean, RecyclerView.ViewHolder>(SceneZigbeeValidateDialogDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SceneDialogZigbeeValidateResultItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SceneZigbeeValidateDialogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        val holder = holder as SceneZigbeeValidateDialogViewHolder
        val getItem = getItem(position)
        holder.binding(getItem)
    }
}
