package com.calverex.smart.scene.device.choose

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.device.CategoryChooseItem

/**
 * Device categories (rooms) of the device chooser: one row per category id, redrawn when it is chosen or not.
 */
object CategoryChooseDiff : DiffUtil.ItemCallback<CategoryChooseItem>() {
    override fun areItemsTheSame(oldItem: CategoryChooseItem, newItem: CategoryChooseItem): Boolean =
        oldItem.categoryId == newItem.categoryId

    override fun areContentsTheSame(oldItem: CategoryChooseItem, newItem: CategoryChooseItem): Boolean =
        oldItem == newItem
}
