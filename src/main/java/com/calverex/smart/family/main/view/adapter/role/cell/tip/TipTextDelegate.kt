/*
 * Fits read-only tip rows into the list framework. Items that are TipTextBean are claimed, wrapped
 * in a TipTextViewHolder over the family_item_pms_resource_tip layout, and filled from their bean.
 */
package com.calverex.smart.family.main.view.adapter.role.cell.tip

import android.content.Context
import android.view.View
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.TipTextBean
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class TipTextDelegate(context: Context) :
    BaseUIDelegate<TipTextBean, TipTextViewHolder>(context) {
    override fun generateViewHolder(view: View): TipTextViewHolder {
        return TipTextViewHolder(view)
    }

    /**
     * A null bean leaves the holder as it was.
     */
    override fun updateViewHolder(holder: TipTextViewHolder?, t: TipTextBean?) {
        if (t != null) {
            holder?.update(t)
        }
    }

    /**
     * No operator is supplied, so tip rows receive no click or switch listener from this delegate.
     */
    override fun generateOperator(): IOperator<*>? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.family_item_pms_resource_tip
    }

    override fun isUIItemBeanYouT(t: IUIItemBean?): Boolean {
        return  t is TipTextBean
    }

}
