/*
 * Lists category items in a RecyclerView. Each holder gets its own inflated row binding and the
 * shared selectCategoryId callback, so tapping a row reports that row's category id to whoever
 * built the adapter. Submitted lists are compared through CategoryChooseDiff.
 */
package com.calverex.smart.scene.device.choose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.device.databinding.CategoriesChooseItemBinding
import com.calverex.smart.scene.model.device.CategoryChooseItem

class CategoryChooseAdapter(private val selectCategoryId: (String) -> Unit) :
    ListAdapter<CategoryChooseItem,
            RecyclerView.ViewHolder>(CategoryChooseDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryChooseViewHolder(
            CategoriesChooseItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            selectCategoryId
        )
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates CategoryChooseViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryChooseViewHolder).binding(getItem(position))
    }
}
