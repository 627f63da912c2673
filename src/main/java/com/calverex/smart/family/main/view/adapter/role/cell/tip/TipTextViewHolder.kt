package com.calverex.smart.family.main.view.adapter.role.cell.tip

import android.view.View
import android.widget.TextView
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.AbsBaseViewHolder
import com.calverex.smart.family.main.view.adapter.role.cell.TipTextBean

class TipTextViewHolder(itemView: View) : AbsBaseViewHolder<TipTextBean>(itemView) {
    private val tvTip: TextView = itemView.findViewById(R.id.tv_tip)

    override fun update(bean: TipTextBean) {
        super.update(bean)
        tvTip.text = bean.text
    }
}
