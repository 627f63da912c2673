/*
 * Binds the filter row. The result text takes its number from filterCount, and the indicator
 * depends on the number of search conditions. With no bean or zero conditions, a tinted filter
 * icon is placed on tvSelections and the count badge is hidden. Otherwise the icon is cleared and
 * the badge shows the number. Taps anywhere on the row go through the static onFilterClick to the
 * listener.
 */
package com.calverex.smart.scene.home.optimize

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.home.databinding.OptimizeLayoutLinkageListFilterBinding
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.TextViewDrawableShader

class FilterViewHolder(
    private val binding: OptimizeLayoutLinkageListFilterBinding,
    private val listener: OnFilterClickListener
) : RecyclerView.ViewHolder(binding.root) {
    fun binding(
        sceneType: Int,
        bean: FilterBean
    ) {
        binding.apply {
            // The whole root is the tap target, and the listener is replaced on each bind.
            root.setOnClickListener {
                onFilterClick(this@FilterViewHolder, it)
            }
            tvSelectedNum.text = itemView.context.getString(
                R.string.home_adv_card_filter_result,
                bean.filterCount
            )
            bean.searchConditionBean?.let {
                val conditionCount: Int = it.conditionCount
                // Zero conditions get the same icon-only look as a missing bean.
                if (conditionCount == 0) {
                    val filterDrawable = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.scene_ic_action_filter
                    )
                    // The bounds are set in pixels before the drawable is handed on.
                    filterDrawable?.setBounds(0, 0, 22, 13)
                    // If the resource cannot be loaded, tvSelections keeps whatever drawables it
                    // already had.
                    if (filterDrawable != null) {
                        // The drawable is in the third slot, which is the right side in TextView's
                        // left, top, right, bottom order. It is tinted with the theme's n6 colour.
                        TextViewDrawableShader.setDrawable(
                            tvSelections,
                            arrayOf(null, null, filterDrawable, null),
                            ColorStateList.valueOf(ThingTheme.B1().n6)
                        )
                    }
                    tvSelectionsCount.visibility = View.GONE
                } else {
                    // Clearing all four compound drawables removes an icon that an earlier bind of
                    // this recycled holder may have set.
                    tvSelections.setCompoundDrawables(null, null, null, null)
                    tvSelectionsCount.visibility = View.VISIBLE
                    tvSelectionsCount.text = conditionCount.toString()
                }
            } ?: let {
                val filterDrawable = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.scene_ic_action_filter
                )
                filterDrawable?.setBounds(0, 0, 22, 13)
                if (filterDrawable != null) {
                    TextViewDrawableShader.setDrawable(
                        tvSelections,
                        arrayOf(null, null, filterDrawable, null),
                        ColorStateList.valueOf(ThingTheme.B1().n6)
                    )
                }
                tvSelectionsCount.visibility = View.GONE
            }
        }
    }

    companion object {
        /** The filter row tapped: the filter opens. */
        @JvmStatic
        fun onFilterClick(holder: FilterViewHolder, view: View) {
            holder.listener.launchFilter()
        }
    }
}
