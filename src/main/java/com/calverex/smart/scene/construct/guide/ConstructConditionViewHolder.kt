/*
 * Binds one condition entry of the construct guide list into a cell that shows an icon and an
 * arrow, and sends taps on the whole row to the listener passed in by the owning adapter. Rows
 * whose type is 32768 take their title, caption and icon from the item's extendItem. All other
 * rows resolve string resources and use the item's own icon.
 */
package com.calverex.smart.scene.construct.guide

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.construct.databinding.ConstructConditionItemBinding
import com.calverex.smart.scene.model.condition.ConditionItem
import com.calverex.smart.uispecs.component.util.ViewUtil

internal class ConstructConditionViewHolder(
    private val binding: ConstructConditionItemBinding,
    private val onConditionClickListener: (ConditionItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each call sets all five cell fields in either branch and registers the listener again, so a
     * recycled holder keeps nothing from its previous item.
     */
    fun binding(conditionItem: ConditionItem) {
        // Extended conditions take their texts and icon from the extend item
        if (conditionItem.type == 32768) {
            binding.cellConditionItem.apply {
                showIcon = true
                showArrow = true
                // With a null extendItem, the safe calls set the title, caption and icon to null
                // rather than leaving the old values.
                title = conditionItem.extendItem?.title
                caption = conditionItem.extendItem?.description
                icon = conditionItem.extendItem?.iconUrl
            }
            ViewUtil.preventRepeatedClick(binding.root, View.OnClickListener { view: View ->
                onConditionClickListener(conditionItem)
            })

        } else {
            binding.cellConditionItem.apply {
                showIcon = true
                showArrow = true
                // conditionName and conditionHint are string resource ids; getString throws if an
                // id does not resolve.
                title = context.getString(conditionItem.conditionName)
                caption = context.getString(conditionItem.conditionHint)
                icon = conditionItem.conditionIcon
            }
            ViewUtil.preventRepeatedClick(binding.root, View.OnClickListener { view: View ->
                onConditionClickListener(conditionItem)
            })

        }
    }

}
