/*
 * Shows a row described by a SuperCellBean and, when tapped, opens that bean's link.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.personal.SuperCellBean
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.personal.center.plug.plug.TabCellViewHolder

/**
 * 定制cell
 */
internal class CustomIotCell(
    private val context: Context,
    private val cell: SuperCellBean
) : PersonalTabCell("custom"), View.OnClickListener {

    override fun onClick(view: View?) {
        // A null or empty link makes the tap do nothing; routing uses the context given at
        // construction rather than the clicked view's.
        if (!TextUtils.isEmpty(cell.link)) {
            UrlRouter.execute(context, cell.link)
        }
    }

    override fun onBindViewHolder(holder: TabCellViewHolder) {
        holder.update(cell)
        holder.itemView.setOnClickListener(this)
    }
}
