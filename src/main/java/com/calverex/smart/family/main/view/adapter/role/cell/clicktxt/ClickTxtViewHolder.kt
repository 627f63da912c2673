/*
 * Shows a ClickTxtBean's title and subtitle in an AdaptiveItemView and sets the short subtitle's
 * end margin from the bean's clickability. A clickable bean gets the arrow shown and a 31dp right
 * margin. Otherwise the arrow is hidden and the margin is 16dp. The other three margins copy the
 * AdaptiveItemView's own margins, or use 0 when its params carry no margins.
 */
package com.calverex.smart.family.main.view.adapter.role.cell.clicktxt

import android.view.ViewGroup
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.family.base.utils.SizeUtils
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.AbsBaseViewHolder
import com.calverex.smart.family.main.view.adapter.role.cell.ClickTxtBean
import com.calverex.smart.uispecs.component.AdaptiveItemView

class ClickTxtViewHolder(itemView: View) : AbsBaseViewHolder<ClickTxtBean>(itemView) {
    private val aiv: AdaptiveItemView = itemView.findViewById(R.id.aiv)

    override fun update(dataBean: ClickTxtBean) {
        super.update(dataBean)
        aiv.setTitle(dataBean.text)
        aiv.setSubtitle(dataBean.subtitle)
        // Looked up inside aiv on every update. Its layout params must be
        // RelativeLayout.LayoutParams, or the cast below throws ClassCastException.
        val tvShortSubtitle: TextView = aiv.findViewById(R.id.tv_short_subtitle)
        tvShortSubtitle.apply {
            // Leave room for the arrow when the item is clickable
            var marginEnd = when {
                dataBean.isClickable -> {
                    aiv.showArrow()
                    SizeUtils.dp2px(31f)
                }

                else -> {
                    aiv.hideArrow()
                    SizeUtils.dp2px(16f)
                }
            }
            val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
            // setMargins takes left, top, right and bottom, so marginEnd lands in the right
            // margin.
            layoutParams.setMargins(
                (aiv.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                (aiv.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                marginEnd,
                (aiv.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            )
            // Assigning layoutParams again makes the view request a new layout with the changed
            // margins.
            this.layoutParams = layoutParams
        }
    }
}
