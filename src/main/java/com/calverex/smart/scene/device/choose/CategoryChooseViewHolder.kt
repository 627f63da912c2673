/*
 * Renders one category row and routes its taps. binding writes the category name, picks the text
 * and fill colours from whether the item is chosen, and installs a click listener that passes the
 * category id to selectCategoryId. onCategoryClick in the companion reaches the same callback from
 * outside the holder.
 */
package com.calverex.smart.scene.device.choose

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.device.R
import com.calverex.smart.scene.device.databinding.CategoriesChooseItemBinding
import com.calverex.smart.scene.model.device.CategoryChooseItem

class CategoryChooseViewHolder(
    private val binding: CategoriesChooseItemBinding,
    private val selectCategoryId: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** A category's tap (dispatched through IndexedClickCallback type 4). */
        @JvmStatic
        fun onCategoryClick(holder: CategoryChooseViewHolder, item: CategoryChooseItem, view: View) {
            // Calls the same callback as the row's own click listener, so both paths report the
            // same id for a given item.
            holder.selectCategoryId(item.categoryId)
        }
    }


    /**
     * Must run on every bind. Holders are recycled, so both branches set both colours and the
     * listener is replaced, and nothing left over from a previous item survives.
     */
    fun binding(categoryChooseItem: CategoryChooseItem) {
        with(binding.root) {
            text = categoryChooseItem.categoryName
            if (categoryChooseItem.choose) {
                setTextColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.thing_theme_color_m1
                    )
                )
                setFillColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.thing_theme_color_m1_alpha_10
                    )
                )
            } else {
                setTextColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.thing_theme_color_b1_n1
                    )
                )
                setFillColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.thing_theme_color_b1_n9
                    )
                )
            }
            setOnClickListener {
                selectCategoryId(categoryChooseItem.categoryId)
            }
        }
    }
}
