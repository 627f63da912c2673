package com.calverex.smart.family.main.view.adapter.role.cell.title

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.AbsBaseViewHolder
import com.calverex.smart.family.main.view.adapter.role.cell.TitleTextBean

class TitleViewHolder(itemView: View) : AbsBaseViewHolder<TitleTextBean>(itemView) {
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)

    override fun update(bean: TitleTextBean) {
        super.update(bean)
        tvTitle.text = bean.text
        tvTitle.setTextColor(bean.textColor)
        tvTitle.setTypeface(null, bean.textStyle)
        val params = tvTitle.layoutParams as? RelativeLayout.LayoutParams
        if (params != null) {
            if (bean.isCenterInParent) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT)
            } else {
                params.removeRule(RelativeLayout.CENTER_IN_PARENT)
            }
            tvTitle.layoutParams = params
        }
    }
}
