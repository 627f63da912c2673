package com.calverex.smart.personal.center.plug.plug

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCellCallback
import com.calverex.smart.personal.center.plug.widget.UiComponentHelper
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.facebook.drawee.view.SimpleDraweeView

/**
 * One row of the personal centre's tab list: icon, title and the "new" dot. The callback lets the
 * row report clicks and read its cell's configured link.
 */
class TabCellViewHolder(itemView: View, val callback: PersonalTabCellCallback) :
    RecyclerView.ViewHolder(itemView) {

    private val icon: SimpleDraweeView = itemView.findViewById(R.id.iv_icon)
    private val title: TextView = itemView.findViewById(R.id.tv_title)
    private val redDot: ImageView = itemView.findViewById(R.id.iv_red_dot)

    fun update(bean: TabCellBean) {
        title.text = bean.text
        val resId = bean.iconResId
        when {
            resId != null && resId != 0 -> icon.setActualImageResource(resId)
            !bean.iconUrl.isNullOrEmpty() -> icon.setImageURI(bean.iconUrl)
            else -> icon.setImageURI(null as String?)
        }
        redDot.visibility = if (bean.isHasNew) View.VISIBLE else View.GONE
    }

    companion object {
        /** The personal centre cards' feature settings, from the UI component service or the defaults. */
        val feature: ThingPersonalCardFeatureBean = UiComponentHelper.getFeature(
            "personalInfo",
            ThingPersonalCardFeatureBean::class.java
        ) { ThingPersonalCardFeatureBean() }

        /** The padding on each side of one of column items in a row: half the space between items. */
        fun getPerPadding(column: Int): Int = ThirdServiceViewHolder.getPerPadding(column)
    }
}
