/*
 * Binds a SubTitleTextBean to a row that has a title, a subtitle, and either a trailing arrow or
 * an edit label.
 */
package com.calverex.smart.family.main.view.adapter.role.cell.subtitle

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.AbsBaseViewHolder
import com.calverex.smart.family.main.view.adapter.role.cell.SubTitleTextBean

class SubtitleViewHolder(itemView: View) : AbsBaseViewHolder<SubTitleTextBean>(itemView) {
    private var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private var tvSubTitle: TextView = itemView.findViewById(R.id.tv_subtitle)
    private var ivArrow: ImageView = itemView.findViewById(R.id.iv_arrow)
    private var tvEdit: TextView = itemView.findViewById(R.id.tv_edit)

    override fun update(dataBean: SubTitleTextBean) {
        super.update(dataBean)

        tvTitle.text = dataBean.text
        tvSubTitle.text = dataBean.subtitle

        // A null or empty subtitle sets its view to gone instead of leaving stale or blank text in
        // place.
        tvSubTitle.isVisible = !dataBean.subtitle.isNullOrEmpty()
        // Exactly one of ivArrow and tvEdit is visible. Each branch sets both views, so the result
        // never depends on what the holder showed for an earlier bean.
        if (dataBean.isCustomBtn) {
            ivArrow.isVisible = false
            tvEdit.isVisible = true
        } else {
            ivArrow.isVisible = true
            tvEdit.isVisible = false
        }
    }
}
