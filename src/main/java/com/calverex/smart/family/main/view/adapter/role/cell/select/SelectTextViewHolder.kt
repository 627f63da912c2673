/*
 * Shows a SelectTextBean as a selectable row with a title, a checkbox and one of two icon views,
 * and reports each toggle to a listener. update sets the checkbox from isSelect and installs click
 * handlers on the row and on the checkbox. Each handler flips isSelect on the bean itself, syncs
 * the checkbox, then notifies the listener given through updateSelectListener. A non-empty
 * iconBgColor selects the tinted card icon, and otherwise the plain device icon is used.
 */
package com.calverex.smart.family.main.view.adapter.role.cell.select

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.AbsBaseViewHolder
import com.calverex.smart.family.main.view.adapter.role.cell.SelectTextBean
import com.calverex.smart.uispecs.component.CheckBox

class SelectTextViewHolder(itemView: View) : AbsBaseViewHolder<SelectTextBean>(itemView) {

    private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)

    private val sdvDev: SimpleDraweeView = itemView.findViewById(R.id.sdvDev)

    private val sdvScene: SimpleDraweeView = itemView.findViewById(R.id.sdvScene)

    private val cardScene: CardView = itemView.findViewById(R.id.cardScene)

    private val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)

    /**
     * Read at click time, so a listener set after update still receives later toggles. When it is
     * null, a toggle only changes the bean and the checkbox.
     */
    private var selectChangeListener: OnSelectChangeListener? = null

    override fun update(dataBean: SelectTextBean) {
        super.update(dataBean)

        checkbox.setChecked(dataBean.isSelect)

        // Handlers are replaced on every update, so a reused holder only toggles the bean it was
        // last bound to.
        itemView.setOnClickListener {
            dataBean.isSelect = !dataBean.isSelect
            checkbox.setChecked(dataBean.isSelect)
            selectChangeListener?.onSelectChange(dataBean)
        }

        // Repeats the row's toggle so that tapping the checkbox itself has the same effect.
        checkbox.setOnClickListener {
            dataBean.isSelect = !dataBean.isSelect
            checkbox.setChecked(dataBean.isSelect)
            selectChangeListener?.onSelectChange(dataBean)
        }

        tvTitle.text = dataBean.text

        // For example, iconBgColor "FF8800" shows cardScene tinted with that color and hides
        // sdvDev, while null or "" does the reverse.
        var iconIsVisible = !dataBean.iconBgColor.isNullOrEmpty()
        cardScene.visibility = if (iconIsVisible) View.VISIBLE else View.GONE
        sdvDev.visibility = if (iconIsVisible) View.GONE else View.VISIBLE

        if (!iconIsVisible) {
            sdvDev.setImageURI(dataBean.iconUrl)
        } else {
            // The value must be hex without the leading '#', which is added here. Color.parseColor
            // throws IllegalArgumentException on an unparseable string.
            cardScene.setCardBackgroundColor(Color.parseColor("#"+dataBean.iconBgColor))
            sdvScene.setImageURI(dataBean.iconUrl)
        }

    }

    fun updateSelectListener(listener: OnSelectChangeListener) {
        selectChangeListener = listener
    }
}
