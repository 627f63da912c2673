/*
 * Shows one CheckBoxTextBean as a common cell, with its text as the title and a check icon on the
 * info button only when it is selected. The icon is loaded and tinted once per holder in init.
 * update stores the bean as the cell's tag so the delegate's click listener can get it back.
 */
package com.calverex.smart.location.plug

import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat

import com.calverex.smart.location.ui.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispec.list.plug.text.AbsTextViewHolder
import com.calverex.smart.uispecs.component.util.DrawableUtils
import com.calverex.smart.widget.common.cell.ThingCommonCell

class CheckBoxTextViewHolder(itemView: View) : AbsTextViewHolder<CheckBoxTextBean>(itemView) {
    private var mCommoncell: ThingCommonCell? = null
    /**
     * Null when the drawable resource cannot be loaded, in which case selected rows show no icon.
     */
    private val checkD: Drawable?
    init {
        mCommoncell = itemView.findViewById<View>(R.id.commoncell_location_auth) as ThingCommonCell
        val drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.thing_location_auth_select)
        checkD = drawable?.let {
            DrawableUtils.tintDrawable(it, ThingTheme.m1)
        }
    }

    override fun update(dataBean: CheckBoxTextBean) {
        super.update(dataBean)
        mCommoncell?.apply {
            tag = dataBean
            setTitle(dataBean.text)
        }
        // Passing null clears the icon, so a recycled holder that showed a selected row loses its
        // check when rebound to an unselected bean.
        var drawableSelect: Drawable? = null
        if(dataBean.isSelect) {
            drawableSelect = checkD
        }
        mCommoncell?.setInfoFunctionButtonImage(drawableSelect)
    }

    fun setListener(listener: View.OnClickListener?) {
        mCommoncell?.setOnClickListener(listener)
    }
}
